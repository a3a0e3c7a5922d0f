/*
 * Static store of platform app keys, filled by the setters and read elsewhere only through
 * getWeChatKey.
 */
package com.dorletor.android.socail.config;

/**
 * App keys of the share and sign-in platforms, set once at application start.
 */
public class ShareKeys {
    private static String qqId;
    private static String qqKey;
    private static String sinaKey;
    private static String weChatKey;
    private static String weChatSecret;

    public static void setQqKeys(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setSinaKey(String key) {
        sinaKey = key;
    }

    public static void setWeChatKeys(String key, String secret) {
        weChatKey = key;
        weChatSecret = secret;
    }

    /**
     * Returns null until setWeChatKeys runs; SocializeManager.login reads it on every call, so a
     * key set later takes effect at the next sign-in.
     */
    public static String getWeChatKey() {
        return weChatKey;
    }
}
