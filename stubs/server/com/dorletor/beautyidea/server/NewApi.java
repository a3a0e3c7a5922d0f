package com.dorletor.beautyidea.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.dorletor.beautyidea.server.BeautyServer.page;
import static com.dorletor.beautyidea.server.BeautyServer.toArray;
import static com.dorletor.beautyidea.server.Store.publicUser;
import static com.dorletor.beautyidea.server.Store.text;

/**
 * The new API's POST paths (the app's Retrofit interfaces: VideoApi, CommentApi, AlbumApi, CategoryApi, LoginApi,
 * UserApi, UpdateApi, BusService, ProductApi, AddressApi) and the Qiniu upload. Replies carry the field names of
 * the app's beans: {resultCode, resultMessage, resultList, basUser, busFavorite, busComment, ...}.
 */
class NewApi {

    static void register(Map<String, BeautyServer.Endpoint> routes, Store store) {
        NewApi api = new NewApi(store);
        // videos
        routes.put("/bas/getHomePageBasVideosList", api::homeVideos);
        routes.put("/bas/getBasVideosList", c -> api.list(c, "videos", c.filters()));
        routes.put("/bas/getBasAlbumVideosList", c -> api.list(c, "videos", c.filters()));
        routes.put("/bas/getOtherBasVideos", api::otherVideos);
        routes.put("/bas/getBasVideosUrl", api::videoUrl);
        routes.put("/bas/getBasAlbumRandList", api::albums);
        routes.put("/bas/getBasModuleList", c -> api.list(c, "categories", c.filters()));
        routes.put("/bus/getBusProvideIconList", c -> api.list(c, "icons", c.filters()));
        // favourites and comments
        routes.put("/bus/checkIsFavorite", api::checkFavorite);
        routes.put("/bus/updateBusFavorite", api::updateFavorite);
        routes.put("/bus/getBusFavoriteList", api::favorites);
        routes.put("/bus/getBusCommentList", api::comments);
        routes.put("/bus/updateBusComment", api::postComment);
        routes.put("/bus/getMyComment", api::myComments);
        routes.put("/bus/getBusReplayCommentList", api::replies);
        routes.put("/bus/updateBusReplyComment", api::postReply);
        routes.put("/bus/updateBusUpComment", api::upvote);
        // users
        routes.put("/bas/checkUsersExists", api::checkUser);
        routes.put("/bas/createUser", api::createUser);
        routes.put("/bas/appUserLogin", api::login);
        routes.put("/bas/appThridLogin", api::thirdPartyLogin);
        routes.put("/bas/updateBasUser", api::updateUser);
        // system
        routes.put("/bas/checkVersionUpdate", api::checkVersion);
        routes.put("/sys/getQnToken", api::uploadToken);
        routes.put("/", api::upload);
        routes.put("GET /file", api::file);
        // store
        routes.put("/bas/getBasProductsList", api::products);
        routes.put("/bas/getTjBasProducts", api::recommendedProducts);
        routes.put("/bas/selectXssxByBpId", api::attributes);
        routes.put("/bus/createOrder", api::createOrder);
        routes.put("/bas/getBasAddressList", api::addresses);
        routes.put("/bas/saveAddress", api::saveAddress);
        routes.put("/bas/deleteAddress", api::deleteAddress);
    }

    final Store store;

    NewApi(Store store) {
        this.store = store;
    }

    static JsonObject reply(int resultCode) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", resultCode);
        o.addProperty("resultMessage", resultCode == 1 ? "ok" : "failed");
        return o;
    }

    static JsonObject listReply(List<JsonObject> all, BeautyServer.Call call) {
        List<JsonObject> rows = page(all, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        JsonObject o = reply(1);
        o.add("resultList", toArray(rows));
        o.addProperty("total", all.size());
        return o;
    }

    static void sortBy(List<JsonObject> rows, String field, boolean descending) {
        Comparator<JsonObject> c = Comparator.comparingDouble(r -> {
            String v = text(r, field);
            return v == null ? 0 : Double.parseDouble(v);
        });
        rows.sort(descending ? c.reversed() : c);
    }

    Object list(BeautyServer.Call call, String table, Map<String, String> filters) {
        List<JsonObject> rows = store.where(table, filters);
        sortBy(rows, "sort", false);
        return listReply(rows, call);
    }

    Object homeVideos(BeautyServer.Call call) {
        Map<String, String> filters = call.filters();
        List<JsonObject> videos = store.where("videos", filters);
        sortBy(videos, "createTime", true);
        JsonObject o = listReply(videos, call);
        filters.put("today", "1");
        o.add("todayList", toArray(store.where("videos", filters)));
        o.add("choiceList", o.get("resultList"));
        return o;
    }

    Object otherVideos(BeautyServer.Call call) {
        JsonObject video = store.find("videos", "id", call.param("id"));
        String modId = video == null ? null : text(video, "modId");
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject row : store.where("videos", call.filters())) {
            if (row != video) {
                others.add(row);
            }
        }
        // videos of the same category first
        others.sort(Comparator.comparing(r -> Store.same(text(r, "modId"), modId) ? 0 : 1));
        JsonObject o = reply(1);
        o.add("resultList", toArray(page(others, 1, call.intParam("num", 3))));
        return o;
    }

    Object videoUrl(BeautyServer.Call call) {
        JsonObject video = store.find("videos", "id", call.param("id"));
        if (video == null) {
            throw new BeautyServer.Refused(404, "no video " + call.param("id"));
        }
        JsonObject o = new JsonObject();
        String url = text(video, "playUrl");
        String type = call.param("lx");
        if (url != null && (type == null || url.endsWith("." + type))) {
            o.addProperty("playUrl", url);
        } else {
            o.addProperty("youkuplayUrl", text(video, "youkuplayUrl"));
            o.addProperty("biliplayUrl", text(video, "biliplayUrl"));
        }
        return o.toString();
    }

    Object albums(BeautyServer.Call call) {
        List<JsonObject> albums = store.where("albums", call.filters());
        Collections.shuffle(albums, new Random(albums.size()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject album : albums) {
            JsonObject row = new JsonObject();
            row.add("basAlbum", album);
            Map<String, String> filter = new HashMap<>();
            filter.put("aid", text(album, "id"));
            filter.put("enable", "1");
            row.add("basVideosList", toArray(store.where("videos", filter)));
            rows.add(row);
        }
        return listReply(rows, call);
    }

    JsonObject findFavorite(JsonObject user, String vId) {
        for (JsonObject f : store.table("favorites")) {
            if (Store.same(text(f, "uId"), text(user, "id")) && Store.same(text(f, "vId"), vId)) {
                return f;
            }
        }
        return null;
    }

    Object checkFavorite(BeautyServer.Call call) {
        JsonObject o = reply(1);
        o.add("busFavorite", nullable(findFavorite(store.requireUser(call), call.param("vId"))));
        return o;
    }

    static JsonElement nullable(JsonObject row) {
        return row == null ? JsonNull.INSTANCE : row;
    }

    /** {id}: removes that favourite; {vId}: adds the video, or removes it when it is a favourite already. */
    Object updateFavorite(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        String id = call.param("id");
        JsonObject favorite = id != null ? store.find("favorites", "id", id) : findFavorite(user, call.param("vId"));
        JsonObject o = reply(1);
        if (favorite != null && Store.same(text(favorite, "uId"), text(user, "id"))) {
            store.table("favorites").remove(favorite);
            count(text(favorite, "vId"), "favoriteCount", -1);
            o.add("busFavorite", JsonNull.INSTANCE);
        } else if (id == null && store.find("videos", "id", call.param("vId")) != null) {
            favorite = new JsonObject();
            favorite.addProperty("id", store.newId());
            favorite.addProperty("vId", call.param("vId"));
            favorite.add("uId", user.get("id"));
            favorite.addProperty("createTime", System.currentTimeMillis());
            favorite.addProperty("time", now());
            store.table("favorites").add(favorite);
            count(call.param("vId"), "favoriteCount", 1);
            o.add("busFavorite", favorite);
        } else {
            return reply(0);
        }
        return o;
    }

    void count(String videoId, String field, int delta) {
        JsonObject video = store.find("videos", "id", videoId);
        if (video != null) {
            video.addProperty(field, (video.has(field) ? video.get(field).getAsInt() : 0) + delta);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    Object favorites(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        List<JsonObject> videos = new ArrayList<>();
        List<JsonObject> favorites = store.where("favorites", Collections.singletonMap("uId", text(user, "id")));
        for (int i = favorites.size() - 1; i >= 0; i--) {
            JsonObject video = store.find("videos", "id", text(favorites.get(i), "vId"));
            if (video != null) {
                videos.add(video);
            }
        }
        return listReply(videos, call);
    }

    Object comments(BeautyServer.Call call) {
        List<JsonObject> rows = store.where("comments", call.filters());
        sortBy(rows, "createTime", true);
        return listReply(rows, call);
    }

    Object postComment(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        String content = call.param("publishContent");
        if (content == null || content.trim().isEmpty() || store.find("videos", "id", call.param("vId")) == null) {
            return reply(0);
        }
        JsonObject comment = store.addComment(call.param("vId"), user, content);
        comment.add("icon", user.get("icon"));
        count(call.param("vId"), "commentCount", 1);
        JsonObject o = reply(1);
        o.add("busComment", comment);
        return o;
    }

    Object myComments(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> comments = store.where("comments", Collections.singletonMap("uId", text(user, "id")));
        sortBy(comments, "createTime", true);
        for (JsonObject c : comments) {
            JsonObject video = store.find("videos", "id", text(c, "vId"));
            JsonObject row = new JsonObject();
            for (String field : Arrays.asList("id", "publishContent", "uId", "nickName", "upCount", "selected")) {
                row.add(field, c.get(field));
            }
            row.add("vid", c.get("vId"));
            row.addProperty("txIcon", text(user, "icon") == null ? "" : text(user, "icon"));
            row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(c.get("createTime").getAsLong())));
            if (video != null) {
                row.add("title", video.get("title"));
                row.add("icon", video.get("icon"));
                row.add("des", video.get("des"));
                row.add("basVideos", video);
            }
            rows.add(row);
        }
        return listReply(rows, call);
    }

    Object replies(BeautyServer.Call call) {
        List<JsonObject> rows = store.where("replies", call.filters());
        sortBy(rows, "createTime", false);
        return listReply(rows, call).toString();
    }

    Object postReply(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        JsonObject comment = store.find("comments", "id", call.param("cId"));
        if (comment == null || call.param("publishContent") == null) {
            return reply(0).toString();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", store.newId());
        reply.add("cId", comment.get("id"));
        reply.add("uId", user.get("id"));
        reply.add("nickName", user.get("nickName"));
        reply.addProperty("publishContent", call.param("publishContent"));
        reply.addProperty("createTime", System.currentTimeMillis());
        store.table("replies").add(reply);
        comment.addProperty("replyCount", comment.get("replyCount").getAsInt() + 1);
        JsonObject o = reply(1);
        o.add("busReply", reply);
        return o.toString();
    }

    Object upvote(BeautyServer.Call call) {
        store.requireUser(call);
        JsonObject comment = store.find("comments", "id", call.param("id"));
        if (comment == null) {
            return reply(0).toString();
        }
        comment.addProperty("upCount", comment.get("upCount").getAsInt() + 1);
        JsonObject o = reply(1);
        o.add("busComment", comment);
        return o.toString();
    }

    Object checkUser(BeautyServer.Call call) {
        return reply(store.find("users", "mobile", call.param("data")) == null ? 1 : 0); // 1: new number, set a password
    }

    Object createUser(BeautyServer.Call call) {
        String mobile = call.param("mobile");
        String password = call.param("password");
        if (mobile == null || mobile.isEmpty() || password == null || password.isEmpty()
                || store.find("users", "mobile", mobile) != null) {
            return reply(0);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", store.newId());
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickName", "Beauty" + mobile.substring(Math.max(0, mobile.length() - 4)));
        store.table("users").add(user);
        return reply(1);
    }

    Object login(BeautyServer.Call call) {
        JsonObject user = store.find("users", "mobile", call.param("mobile"));
        if (user == null || !text(user, "password").equals(call.param("password"))) {
            JsonObject o = reply(0);
            o.addProperty("resultMessage", "wrong mobile or password");
            return o;
        }
        store.signIn(user);
        JsonObject o = reply(1);
        o.add("basUser", publicUser(user));
        return o;
    }

    Object thirdPartyLogin(BeautyServer.Call call) {
        String unionId = call.param("weixinUnionId");
        if (unionId == null || unionId.isEmpty() || call.param("accessToken") == null) {
            return reply(0);
        }
        JsonObject user = store.find("users", "weixinUnionId", unionId);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", store.newId());
            user.addProperty("weixinUnionId", unionId);
            user.addProperty("nickName", "WeChat" + store.newId());
            store.table("users").add(user);
        }
        store.signIn(user);
        JsonObject o = reply(1);
        o.add("basUser", publicUser(user));
        return o;
    }

    static final List<String> USER_FIELDS = Arrays.asList("icon", "bgIcon", "username", "nickName", "realName",
            "sex", "des", "province", "city", "email", "age");

    Object updateUser(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        String username = call.param("username");
        if (username != null) {
            JsonObject other = store.find("users", "username", username);
            if (other != null && other != user) {
                JsonObject o = reply(0);
                o.addProperty("resultMessage", "username taken");
                return o;
            }
        }
        for (String field : USER_FIELDS) {
            if (call.params.has(field)) {
                user.add(field, call.params.get(field));
            }
        }
        JsonObject o = reply(1);
        o.add("basUser", publicUser(user));
        return o;
    }

    Object checkVersion(BeautyServer.Call call) {
        boolean newer = store.version.get("versionCode").getAsInt() > call.intParam("versionCode", 0);
        JsonObject o = reply(newer ? 1 : 0);
        o.add("resultMessage", store.version.get("versionName"));
        return o;
    }

    Object uploadToken(BeautyServer.Call call) {
        store.requireUser(call);
        // The upload token is a random UUID kept in the uploadTokens table, not the signed policy
        // string that a real Qiniu upload token is; upload then accepts it for a single upload and
        // deletes it.
        String token = UUID.randomUUID().toString();
        JsonObject row = new JsonObject();
        row.addProperty("id", token);
        store.table("uploadTokens").add(row);
        JsonObject o = new JsonObject();
        o.addProperty("upToken", token);
        return o.toString();
    }

    /** Qiniu's form upload: multipart parts key, token and file; the file is then served at /<key>. */
    Object upload(BeautyServer.Call call) {
        Map<String, byte[]> parts = Multipart.parse(call.header("Content-Type"), call.body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        JsonObject grant = store.find("uploadTokens", "id", token);
        if (grant == null || !parts.containsKey("key") || !parts.containsKey("file")) {
            throw new BeautyServer.Refused(401, "bad upload token");
        }
        store.table("uploadTokens").remove(grant);
        String key = new String(parts.get("key"), StandardCharsets.UTF_8);
        store.files.put("/" + key, parts.get("file"));
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        // Here hash is the hex of Java's array hash code of the bytes, not the content hash
        // Qiniu's own upload reply carries.
        o.addProperty("hash", Integer.toHexString(Arrays.hashCode(parts.get("file"))));
        return o.toString();
    }

    Object file(BeautyServer.Call call) {
        byte[] bytes = store.files.get(call.exchange.getRequestURI().getPath());
        if (bytes == null) {
            throw new BeautyServer.Refused(404, "no file");
        }
        return bytes;
    }

    Object products(BeautyServer.Call call) {
        return listReply(productsIn(call, store.where("products", call.filters())), call);
    }

    Object recommendedProducts(BeautyServer.Call call) {
        Map<String, String> filters = call.filters();
        filters.put("recommend", "1");
        return listReply(productsIn(call, store.where("products", filters)), call);
    }

    /** Keeps the products whose state is one of the "state" parameter's list (e.g. "1,2,3"), if it is given. */
    List<JsonObject> productsIn(BeautyServer.Call call, List<JsonObject> rows) {
        String states = call.param("state");
        if (states == null) {
            return rows;
        }
        List<String> wanted = Arrays.asList(states.split(","));
        rows.removeIf(r -> !wanted.contains(text(r, "state")));
        return rows;
    }

    Object attributes(BeautyServer.Call call) {
        JsonObject product = store.find("products", "id", call.param("bpId"));
        if (product == null || !product.has("attrs")) {
            return reply(0);
        }
        JsonObject o = reply(1);
        JsonObject attrs = product.getAsJsonObject("attrs");
        o.add("names", attrs.get("names"));
        o.add("tzzIds", attrs.get("tzzIds"));
        return o;
    }

    /** {busOrder: {add, remark}, busOrderInfoList: [{bpId, num}]}: the order of the signed-in user, unpaid; add, the id of
     * one of the user's addresses, is stored as that address's text. */
    Object createOrder(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        JsonElement given = call.params.get("busOrder");
        JsonElement items = call.params.get("busOrderInfoList");
        if (given == null || !given.isJsonObject() || items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            return reply(0);
        }
        double total = 0;
        for (JsonElement item : items.getAsJsonArray()) {
            JsonObject info = item.getAsJsonObject();
            JsonObject product = store.find("products", "id", text(info, "bpId"));
            if (product == null) {
                product = productOfAttribute(text(info, "bpId"));
            }
            if (product == null) {
                return reply(0);
            }
            total += product.get("presentPrice").getAsDouble() * (info.has("num") ? info.get("num").getAsInt() : 1);
        }
        JsonObject order = given.getAsJsonObject();
        JsonObject address = store.find("addresses", "id", text(order, "add"));
        if (address == null || !Store.same(text(address, "uId"), text(user, "id"))) {
            return reply(0);
        }
        order.add("add", address.get("address"));
        order.addProperty("id", store.newId());
        order.add("uId", user.get("id"));
        order.addProperty("state", 0);
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("realMoney", String.format("%.2f", total));
        order.add("busOrderInfoList", items);
        store.table("orders").add(order);
        JsonObject o = reply(1);
        o.add("busOrder", order);
        o.addProperty("orderString", "out_trade_no=" + text(order, "id") + "&total_amount=" + text(order, "realMoney"));
        return o;
    }

    /** The product one of whose attribute ids (tzzIds) is the given id. */
    JsonObject productOfAttribute(String attributeId) {
        for (JsonObject product : store.table("products")) {
            if (product.has("attrs")) {
                for (JsonElement row : product.getAsJsonObject("attrs").getAsJsonArray("tzzIds")) {
                    for (JsonElement id : row.getAsJsonArray()) {
                        if (Store.same(id.getAsString(), attributeId)) {
                            return product;
                        }
                    }
                }
            }
        }
        return null;
    }

    Object addresses(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        List<JsonObject> rows = store.where("addresses", Collections.singletonMap("uId", text(user, "id")));
        sortBy(rows, "isDefault", true);
        return listReply(rows, call);
    }

    static final List<String> ADDRESS_FIELDS = Arrays.asList("sheng", "shi", "qu", "address", "name", "phone", "isDefault");

    /** Without id: a new address; with id: edits that address of the user. isDefault 1 makes it the only default. */
    Object saveAddress(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        String id = call.param("id");
        JsonObject address = id == null ? new JsonObject() : store.find("addresses", "id", id);
        if (address == null || (id != null && !Store.same(text(address, "uId"), text(user, "id")))
                || call.param("name") == null || call.param("phone") == null || call.param("address") == null) {
            return reply(0);
        }
        for (String field : ADDRESS_FIELDS) {
            if (call.params.has(field)) {
                address.add(field, call.params.get(field));
            }
        }
        if (id == null) {
            address.addProperty("id", store.newId());
            address.add("uId", user.get("id"));
            address.addProperty("time", now());
            store.table("addresses").add(address);
        }
        List<JsonObject> mine = store.where("addresses", Collections.singletonMap("uId", text(user, "id")));
        if (call.intParam("isDefault", 0) == 1 || mine.size() == 1) {
            for (JsonObject other : mine) {
                other.addProperty("isDefault", other == address ? 1 : 0);
            }
        }
        JsonObject o = reply(1);
        o.add("resultList", toArray(Collections.singletonList(address)));
        return o;
    }

    Object deleteAddress(BeautyServer.Call call) {
        JsonObject user = store.requireUser(call);
        JsonObject address = store.find("addresses", "id", call.param("id"));
        if (address == null || !Store.same(text(address, "uId"), text(user, "id"))) {
            return reply(0);
        }
        store.table("addresses").remove(address);
        List<JsonObject> mine = store.where("addresses", Collections.singletonMap("uId", text(user, "id")));
        if (text(address, "isDefault") != null && address.get("isDefault").getAsInt() == 1 && !mine.isEmpty()) {
            mine.get(0).addProperty("isDefault", 1);
        }
        return reply(1);
    }
}
