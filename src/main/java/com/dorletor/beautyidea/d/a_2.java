package com.dorletor.beautyidea.d;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorletor.beautyidea.model.Users;
import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Preferences of the old screens: the signed-in user, the Weibo token, auto play, and the last
 * replies and page numbers the old lists cache.
 */
public class a_2 {
    private static a_2 instance;
    private final SharedPreferences prefs;

    private a_2(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("beautyidea_old", Context.MODE_PRIVATE);
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    /** Keeps the signed-in user. */
    public void a(Users users) {
        put("users", new Gson().toJson(users));
    }

    /** The signed-in user, or null when nobody signed in here. */
    public Users d() {
        return new Gson().fromJson(prefs.getString("users", null), Users.class);
    }

    /** The Weibo token kept, empty when none is. */
    public Oauth2AccessToken a() {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(prefs.getString("weibo_token", ""));
        return token != null ? token : new Oauth2AccessToken();
    }

    /** Drops the Weibo token. */
    public void b() {
        prefs.edit().remove("weibo_token").apply();
    }

    public void a(boolean autoPlay) {
        prefs.edit().putBoolean("auto_play", autoPlay).apply();
    }

    public boolean k() {
        return prefs.getBoolean("auto_play", true);
    }

    /** Page of the all-resources list. */
    public void a(int page) {
        prefs.edit().putInt("all_page", page).apply();
    }

    public int e() {
        return prefs.getInt("all_page", 0);
    }

    /** Page of the album list. */
    public void b(int page) {
        prefs.edit().putInt("album_page", page).apply();
    }

    public int f() {
        return prefs.getInt("album_page", 0);
    }

    /** Reply of the all-resources banner. */
    public void a(String json) {
        put("all_banner", json);
    }

    public String g() {
        return prefs.getString("all_banner", null);
    }

    /** Reply of the album banner. */
    public void d(String json) {
        put("album_banner", json);
    }

    public String h() {
        return prefs.getString("album_banner", null);
    }

    /** Reply of the category banner. */
    public void b(String json) {
        put("classify_banner", json);
    }

    public String i() {
        return prefs.getString("classify_banner", null);
    }

    /** Reply of the tag list. */
    public void c(String json) {
        put("classify_tags", json);
    }

    public String j() {
        return prefs.getString("classify_tags", null);
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
