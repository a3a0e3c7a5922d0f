package com.dorletor.app.android.network.api;

/**
 * The server address is a setting: the system property {@code beauty.api.url}, by default this machine's
 * {@code http://127.0.0.1:8081/}, where the stand-in server runs. Every host the app calls is reached there.
 */
public class ApiUrl {

    public static final String SETTING = "beauty.api.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8081/";

    public static String baseUrl() {
        String url = System.getProperty(SETTING, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The URL on the configured server with the path of the given URL, e.g. "https://upload.qiniu.com/" gives the
     * base URL itself. The secret is not used to decode anything.
     */
    public static String build(String url, String secret) {
        int host = url.indexOf("://");
        int path = host < 0 ? -1 : url.indexOf('/', host + 3);
        return path < 0 ? baseUrl() : baseUrl() + url.substring(path + 1);
    }
}
