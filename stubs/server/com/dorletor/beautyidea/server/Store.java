package com.dorletor.beautyidea.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The stand-in server's in-memory data: tables of JSON rows named as in the seed file, plus uploaded files. */
public class Store {

    public static final String TOKEN_HEADER = "X-Beauty-App-Token";

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final JsonObject version;
    private int nextId = 1000;

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
        version = seed.getAsJsonObject("version");
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Rows whose every filter field equals the filter value (as text; 1 and 1.0 are one value). */
    public List<JsonObject> where(String table, Map<String, String> filters) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            boolean match = true;
            for (Map.Entry<String, String> f : filters.entrySet()) {
                match &= same(text(row, f.getKey()), f.getValue());
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    static boolean same(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return a.equals(b);
        }
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && same(text(row, field), value)) {
                return row;
            }
        }
        return null;
    }

    /** The signed-in user of the call (by its token header), or null. */
    public JsonObject user(BeautyServer.Call call) {
        String token = call.header(TOKEN_HEADER);
        return token == null || token.isEmpty() ? null : find("users", "appToken", token);
    }

    /** The signed-in user; refuses the call with 401 when there is none. */
    public JsonObject requireUser(BeautyServer.Call call) {
        JsonObject user = user(call);
        if (user == null) {
            throw new BeautyServer.Refused(401, "sign in first");
        }
        return user;
    }

    /** Signs the user in: a new token, which later calls send as X-Beauty-App-Token. */
    public String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("appToken", token);
        return token;
    }

    /** Stores a new comment of the user on video vId; callers add their API's extra fields. */
    public JsonObject addComment(String vId, JsonObject user, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", newId());
        comment.addProperty("vId", vId);
        comment.add("uId", user.get("id"));
        comment.addProperty("publishContent", content);
        comment.add("nickName", user.get("nickName"));
        comment.addProperty("upCount", 0);
        comment.addProperty("replyCount", 0);
        comment.addProperty("selected", "0");
        comment.addProperty("createTime", System.currentTimeMillis());
        table("comments").add(comment);
        return comment;
    }

    /** The user as the app reads it (BeautyUser), without the password. */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject copy = new JsonParser().parse(user.toString()).getAsJsonObject();
        copy.remove("password");
        copy.remove("weixinUnionId");
        return copy;
    }
}
