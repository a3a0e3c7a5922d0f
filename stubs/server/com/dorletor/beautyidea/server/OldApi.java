package com.dorletor.beautyidea.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dorletor.beautyidea.server.Store.text;

/**
 * The old loopj API (com.dorletor.a.ApiClient) under beautyideaInterface/api/v1/: form or query parameters in,
 * replies in the old envelope {request, request_code ("200" or "400"), request_msg, error, request_value}.
 * The lists a call returns stand both in request_value and at the top level, where the old list screens
 * read them. It works on the same tables as the new API (users, videos as resources, categories as
 * modules, albums, comments, favorites; zone messages are the comment threads a user took part in) plus
 * its own (advices, provides).
 */
class OldApi {
    static final String BASE = "/beautyideaInterface/api/v1/";

    static void register(Map<String, BeautyServer.Endpoint> routes, Store store) {
        OldApi api = new OldApi(store);
        routes.put(BASE + "users/register", api::register);
        routes.put(BASE + "users/login", api::login);
        routes.put(BASE + "users/update_password", api::updatePassword);
        routes.put(BASE + "advise/save_advise", c -> api.save(c, "advices", "advice", "userId", "email", "advice"));
        routes.put(BASE + "advise/save_provide",
                c -> api.save(c, "provides", "title", "userId", "email", "title", "description"));
        routes.put(BASE + "resources/list", c -> api.resources(c, api.videos(null)));
        routes.put(BASE + "resources/recommend", c -> api.resources(c, api.first(api.videos(null), 5)));
        routes.put(BASE + "resources/module_list", c -> api.resources(c, api.videos(c)));
        routes.put(BASE + "resources/user_like", api::userLike);
        routes.put(BASE + "album/list", c -> api.albums(c, api.store.table("albums")));
        routes.put(BASE + "album/recommend", c -> api.albums(c, api.first(api.store.table("albums"), 5)));
        routes.put(BASE + "album/resources", api::albumResources);
        routes.put(BASE + "modules/list", api::modules);
        routes.put(BASE + "tag/list", api::tags);
        routes.put(BASE + "comments/list", api::comments);
        routes.put(BASE + "favorite/list", api::favorites);
        routes.put(BASE + "software/check_version", api::checkVersion);
        routes.put(BASE + "zone/messages", api::zoneMessages);
        routes.put(BASE + "zone/save_reply", api::saveReply);
    }

    final Store store;

    OldApi(Store store) {
        this.store = store;
    }

    /** The call's query and form parameters. */
    static Map<String, String> params(BeautyServer.Call call) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        String query = call.exchange.getRequestURI().getRawQuery();
        for (String text : new String[]{query, call.bodyText()}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    static JsonObject reply(BeautyServer.Call call, boolean ok, String error) {
        JsonObject o = new JsonObject();
        String path = call.exchange.getRequestURI().getPath();
        o.addProperty("request", path.substring(path.lastIndexOf('/') + 1));
        o.addProperty("request_code", ok ? "200" : "400");
        o.addProperty("request_msg", ok ? "true" : "false");
        if (!ok) {
            o.addProperty("error", error);
            o.addProperty("error_code", "400");
        }
        o.add("request_value", new JsonObject());
        return o;
    }

    /** A success reply carrying the value under name, in request_value and at the top level. */
    static JsonObject reply(BeautyServer.Call call, String name, JsonElement value) {
        JsonObject o = reply(call, true, null);
        o.getAsJsonObject("request_value").add(name, value);
        o.add(name, value);
        return o;
    }

    static int number(Map<String, String> params, String name, int fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    /** The rows from offset (or from page pageNo, counted from 0), at most pageSize of them. */
    static <T> List<T> slice(List<T> rows, Map<String, String> params) {
        int size = number(params, "pageSize", 10);
        int from = params.containsKey("offset") ? number(params, "offset", 0) : number(params, "pageNo", 0) * size;
        return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    <T> List<T> first(List<T> rows, int n) {
        return rows.subList(0, Math.min(n, rows.size()));
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static JsonObject user(JsonObject row) {
        JsonObject u = new JsonObject();
        u.addProperty("username", text(row, "mobile"));
        u.addProperty("nickname", text(row, "nickName"));
        u.addProperty("avatarLarge", text(row, "icon"));
        u.addProperty("avatarHd", text(row, "icon"));
        return u;
    }

    Object register(BeautyServer.Call call) throws Exception {
        Map<String, String> p = params(call);
        String username = p.get("username");
        String password = p.get("password");
        if (username == null || username.isEmpty() || password == null || password.length() < 6) {
            return reply(call, false, "用户名或密码不合要求");
        }
        if (store.find("users", "mobile", username) != null) {
            return reply(call, false, "该用户已注册");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("mobile", username);
        row.addProperty("password", password);
        row.addProperty("nickName", p.get("nickname"));
        row.addProperty("country", p.get("country"));
        store.table("users").add(row);
        return reply(call, true, null);
    }

    Object login(BeautyServer.Call call) throws Exception {
        Map<String, String> p = params(call);
        JsonObject row = store.find("users", "mobile", p.get("username"));
        if (row == null || !String.valueOf(p.get("password")).equals(text(row, "password"))) {
            return reply(call, false, "用户名或密码错误");
        }
        return reply(call, "users", user(row));
    }

    Object updatePassword(BeautyServer.Call call) throws Exception {
        Map<String, String> p = params(call);
        JsonObject row = store.find("users", "mobile", p.get("username"));
        String password = p.get("password");
        if (row == null) {
            return reply(call, false, "该用户不存在");
        }
        if (password == null || password.length() < 6) {
            return reply(call, false, "密码不合要求");
        }
        row.addProperty("password", password);
        return reply(call, true, null);
    }

    /** Stores the form in table; the named field is required. */
    Object save(BeautyServer.Call call, String table, String required, String... fields) throws Exception {
        Map<String, String> p = params(call);
        String value = p.get(required);
        if (value == null || value.trim().isEmpty()) {
            return reply(call, false, required + " is empty");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        for (String field : fields) {
            row.addProperty(field, p.get(field));
        }
        row.addProperty("time", date(System.currentTimeMillis()));
        store.table(table).add(row);
        return reply(call, true, null);
    }

    /** Enabled videos, of the call's module when it names one. */
    List<JsonObject> videos(BeautyServer.Call call) throws Exception {
        Map<String, String> filter = new HashMap<>();
        filter.put("enable", "1");
        if (call != null) {
            filter.put("modId", params(call).get("modulesId"));
        }
        return store.where("videos", filter);
    }

    JsonObject resource(JsonObject video) {
        JsonObject r = new JsonObject();
        JsonObject module = store.find("categories", "id", text(video, "modId"));
        String published = date(video.has("createTime") ? video.get("createTime").getAsLong() : 0);
        r.addProperty("rsId", text(video, "id"));
        r.addProperty("title", text(video, "title"));
        r.addProperty("description", text(video, "des"));
        r.addProperty("link", text(video, "link"));
        r.addProperty("thumbnail", text(video, "icon"));
        r.addProperty("thumbnailV2", text(video, "icon"));
        String duration = text(video, "duration");
        r.addProperty("duration", duration == null || duration.contains(".") ? duration : duration + ".0");
        r.addProperty("published", published);
        r.addProperty("uptime", published + "," + (module != null ? text(module, "color") : "#E91E63"));
        r.addProperty("tag", text(video, "tags"));
        r.addProperty("viewCount", text(video, "viewCount"));
        r.addProperty("commentcount", store.where("comments", Collections.singletonMap("vId", text(video, "id"))).size());
        if (module != null) {
            r.add("modules", module(module));
        }
        return r;
    }

    static JsonObject module(JsonObject category) {
        JsonObject m = new JsonObject();
        m.addProperty("modulesId", text(category, "id"));
        m.addProperty("modulesName", text(category, "name"));
        m.addProperty("icon", text(category, "icon"));
        m.addProperty("modulsCover", text(category, "icon"));
        m.addProperty("modulesColor", text(category, "color"));
        m.addProperty("sort", text(category, "sort"));
        return m;
    }

    JsonArray toResources(List<JsonObject> videos) {
        JsonArray array = new JsonArray();
        for (JsonObject video : videos) {
            array.add(resource(video));
        }
        return array;
    }

    Object resources(BeautyServer.Call call, List<JsonObject> videos) throws Exception {
        return reply(call, "resources", toResources(slice(videos, params(call))));
    }

    /** The most liked videos first. */
    Object userLike(BeautyServer.Call call) throws Exception {
        List<JsonObject> videos = new ArrayList<>(videos(null));
        Collections.sort(videos, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("upCount").getAsInt() - a.get("upCount").getAsInt();
            }
        });
        return resources(call, videos);
    }

    Object albums(BeautyServer.Call call, List<JsonObject> albums) throws Exception {
        JsonArray array = new JsonArray();
        for (JsonObject row : slice(albums, params(call))) {
            JsonObject a = new JsonObject();
            a.addProperty("albumId", store.table("albums").indexOf(row) + 1);
            a.addProperty("albumName", text(row, "name"));
            a.addProperty("albumImg", text(row, "icon"));
            a.addProperty("albumLogo", text(row, "icon"));
            a.addProperty("albumColor", "#E91E63");
            a.addProperty("sort", text(row, "sort"));
            a.add("resourceses", toResources(store.where("videos", Collections.singletonMap("aid", text(row, "id")))));
            array.add(a);
        }
        return reply(call, "album", array);
    }

    /** The videos of the album whose number albums() sent (its place in the table, from 1). */
    Object albumResources(BeautyServer.Call call) throws Exception {
        List<JsonObject> albums = store.table("albums");
        int n = number(params(call), "albumId", 0);
        String albumId = n > 0 && n <= albums.size() ? text(albums.get(n - 1), "id") : "";
        return reply(call, "resources", toResources(store.where("videos", Collections.singletonMap("aid", albumId))));
    }

    Object modules(BeautyServer.Call call) throws Exception {
        JsonArray array = new JsonArray();
        for (JsonObject row : store.where("categories", Collections.singletonMap("enable", "1"))) {
            array.add(module(row));
        }
        return reply(call, "modules", array);
    }

    /** The distinct tags of the videos. */
    Object tags(BeautyServer.Call call) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject video : store.table("videos")) {
            if (text(video, "tags") != null) {
                names.add(text(video, "tags"));
            }
        }
        JsonArray array = new JsonArray();
        for (String name : names) {
            JsonObject t = new JsonObject();
            t.addProperty("tagName", name);
            array.add(t);
        }
        return reply(call, "tag", array);
    }

    Object comments(BeautyServer.Call call) throws Exception {
        Map<String, String> p = params(call);
        JsonArray array = new JsonArray();
        for (JsonObject row : slice(store.where("comments", Collections.singletonMap("vId", p.get("rsId"))), p)) {
            JsonObject c = new JsonObject();
            JsonObject author = store.find("users", "id", text(row, "uId"));
            if (author != null) {
                c.add("users", user(author));
            }
            JsonObject replied = store.find("users", "mobile", text(row, "replyTo"));
            if (replied != null) {
                c.addProperty("tousername", text(replied, "mobile"));
                c.addProperty("nickname", text(replied, "nickName"));
            }
            c.addProperty("content", text(row, "publishContent"));
            c.addProperty("published", date(row.has("createTime") ? row.get("createTime").getAsLong() : 0));
            array.add(c);
        }
        return reply(call, "comments", array);
    }

    Object favorites(BeautyServer.Call call) throws Exception {
        Map<String, String> p = params(call);
        JsonObject user = store.find("users", "mobile", p.get("username"));
        JsonArray array = new JsonArray();
        if (user != null) {
            for (JsonObject row : slice(store.where("favorites", Collections.singletonMap("uId", text(user, "id"))), p)) {
                JsonObject video = store.find("videos", "id", text(row, "vId"));
                JsonObject f = new JsonObject();
                f.addProperty("favoriteId", text(row, "id"));
                f.addProperty("published", date(row.has("createTime") ? row.get("createTime").getAsLong() : 0));
                f.addProperty("username", p.get("username"));
                if (video != null) {
                    f.add("resources", resource(video));
                }
                array.add(f);
            }
        }
        return reply(call, "favorite", array);
    }

    /** "true" when the app's version is the latest, else the latest version's notes. */
    Object checkVersion(BeautyServer.Call call) throws Exception {
        String latest = text(store.version, "versionName");
        if (latest.equals(params(call).get("version"))) {
            return "true";
        }
        JsonObject info = new JsonObject();
        info.addProperty("siId", latest);
        info.addProperty("siContent", "新版本 " + latest);
        JsonArray array = new JsonArray();
        array.add(info);
        return reply(call, "softwareinfo", array);
    }

    /**
     * The zone messages of a user: one for each resource where other users answered the user, the latest
     * such comment (its author, content and time) as the message and every comment on that resource as its replies.
     */
    Object zoneMessages(BeautyServer.Call call) throws Exception {
        Map<String, String> p = params(call);
        JsonObject user = store.find("users", "mobile", p.get("username"));
        Map<String, JsonObject> messages = new java.util.LinkedHashMap<>();
        for (JsonObject comment : store.table("comments")) {
            if (user == null || !Store.same(text(comment, "replyTo"), text(user, "mobile"))) {
                continue;
            }
            String vId = text(comment, "vId");
            JsonObject video = store.find("videos", "id", vId);
            JsonObject sender = store.find("users", "id", text(comment, "uId"));
            if (video == null || sender == null || sender == user) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("rsId", vId);
            m.addProperty("title", text(video, "title"));
            m.addProperty("des", text(video, "des"));
            m.addProperty("resourceCover", text(video, "icon"));
            m.addProperty("username", text(sender, "mobile"));
            m.addProperty("nickname", text(sender, "nickName"));
            m.addProperty("avatarLarge", text(sender, "icon"));
            m.addProperty("content", text(comment, "publishContent"));
            m.addProperty("time", date(comment.get("createTime").getAsLong()));
            JsonArray replies = new JsonArray();
            for (JsonObject other : store.where("comments", Collections.singletonMap("vId", vId))) {
                JsonObject author = store.find("users", "id", text(other, "uId"));
                JsonObject r = new JsonObject();
                r.addProperty("sendusername", author != null ? text(author, "mobile") : null);
                r.addProperty("sendnickname", author != null ? text(author, "nickName") : null);
                r.addProperty("tousername", text(other, "replyTo") != null ? text(other, "replyTo") : text(user, "mobile"));
                r.addProperty("content", text(other, "publishContent"));
                replies.add(r);
            }
            m.add("zoneReplys", replies);
            messages.put(vId, m);
        }
        return reply(call, "zoneMessages", BeautyServer.toArray(slice(new ArrayList<>(messages.values()), p)));
    }

    /** A reply in the zone: a comment of the sender on resource rsId, addressed to tousername. */
    Object saveReply(BeautyServer.Call call) throws Exception {
        Map<String, String> p = params(call);
        String content = p.get("content");
        JsonObject sender = store.find("users", "mobile", p.get("sendusername"));
        if (sender == null || store.find("videos", "id", p.get("rsId")) == null || content == null
                || content.trim().isEmpty()) {
            return reply(call, false, "回复失败");
        }
        store.addComment(p.get("rsId"), sender, content).addProperty("replyTo", p.get("tousername"));
        return reply(call, true, null);
    }
}
