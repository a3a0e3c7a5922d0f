package com.dorletor.beautyidea.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend, which can't be had. One JDK HTTP server keeping its
 * data in memory, seeded from stubs/server/beauty-data.json. Every new-API call is a POST whose JSON body is
 * {time, data, token} as com.dorletor.app.android.request.RequestBody makes it: data is the AES-encrypted request
 * JSON, token the encrypted HMAC signature of data; a body that does not decrypt or whose signature does not match
 * is refused with HTTP 400. The endpoints are in {@link NewApi}; the old loopj API registers beside it in
 * {@link #start(int, File)}.
 * Start: {@code java -cp <test class path> com.dorletor.beautyidea.server.BeautyServer [port] [data file]}.
 */
public class BeautyServer {

    /** The keys of RequestBody (the protocol's placeholder keys). */
    static final String SECRET_KEY = "YOUR_SECRET_KEY!";
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final Gson GSON = new GsonBuilder().create();

    /** One endpoint: gets the call, returns the reply (a JsonElement, a String sent as it is, or any object). */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by an endpoint to answer with an HTTP error status. */
    public static class Refused extends RuntimeException {
        final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its path, headers, raw body and (for the new API) the decrypted parameters. */
    public static class Call {
        public final HttpExchange exchange;
        public final byte[] body;
        public JsonObject params = new JsonObject();

        Call(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        }

        /** The filters list of RequestBuilder as field → value text. */
        public Map<String, String> filters() {
            Map<String, String> map = new HashMap<>();
            JsonElement list = params.get("filters");
            if (list != null && list.isJsonArray()) {
                for (JsonElement f : list.getAsJsonArray()) {
                    JsonObject o = f.getAsJsonObject();
                    JsonElement v = o.get("value");
                    map.put(o.get("field").getAsString(), v == null || v.isJsonNull() ? null : v.getAsString());
                }
            }
            return map;
        }
    }

    final HttpServer http;
    final Store store;

    BeautyServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static BeautyServer start(int port, File dataFile) throws IOException {
        Store store;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            store = new Store(new JsonParser().parse(reader).getAsJsonObject());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BeautyServer server = new BeautyServer(http, store);
        Map<String, Endpoint> routes = new HashMap<>();
        NewApi.register(routes, store);
        OldApi.register(routes, store);
        http.createContext("/", exchange -> server.serve(exchange, routes));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/beauty-data.json");
        BeautyServer server = start(port, data);
        System.out.println("Beauty stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    void serve(HttpExchange exchange, Map<String, Endpoint> routes) throws IOException {
        int status = 200;
        String reply;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(exchange, body);
            Endpoint endpoint = routes.get(path);
            if (endpoint == null && path.length() > 1) {
                endpoint = routes.get("GET /file");
            }
            if (endpoint == null) {
                throw new Refused(404, "no endpoint " + path);
            }
            if (isNewApi(path)) {
                call.params = decode(call.bodyText());
            }
            Object result;
            synchronized (store) {
                result = endpoint.handle(call);
            }
            if (result instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) result);
                return;
            }
            reply = result instanceof String ? (String) result
                    : result instanceof JsonElement ? result.toString() : GSON.toJson(result);
        } catch (Refused e) {
            status = e.status;
            reply = error(e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = error(String.valueOf(e));
        }
        send(exchange, status, type, reply.getBytes(StandardCharsets.UTF_8));
    }

    static boolean isNewApi(String path) {
        return path.startsWith("/bas/") || path.startsWith("/bus/") || path.startsWith("/sys/");
    }

    static String error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 0);
        o.addProperty("resultMessage", message);
        return o.toString();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Decrypts the body RequestBody made and checks its signature; refuses it otherwise. */
    static JsonObject decode(String text) {
        try {
            JsonObject body = new JsonParser().parse(text).getAsJsonObject();
            String data = body.get("data").getAsString();
            String token = decrypt(body.get("token").getAsString());
            if (!MessageDigest.isEqual(token.getBytes(StandardCharsets.UTF_8),
                    sign(data).getBytes(StandardCharsets.UTF_8))) {
                throw new Refused(400, "bad signature");
            }
            return new JsonParser().parse(decrypt(data)).getAsJsonObject();
        } catch (Refused e) {
            throw e;
        } catch (Exception e) {
            throw new Refused(400, "bad request body: " + e);
        }
    }

    /** AES (ECB, PKCS5 padding) with the 16-byte key, Base64 text: Encryptor's cipher. */
    static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** HMAC-SHA256 in lower-case hex: Signer's type 2, the one RequestBody uses. */
    static String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
