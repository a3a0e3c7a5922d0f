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
public class DorletorPreference {
    private static DorletorPreference instance;
    private final SharedPreferences prefs;

    private DorletorPreference(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("beautyidea_old", Context.MODE_PRIVATE);
    }

    public static synchronized DorletorPreference getInstance(Context context) {
        if (instance == null) {
            instance = new DorletorPreference(context);
        }
        return instance;
    }

    /** Keeps the signed-in user. */
    public void setUsers(Users users) {
        put("users", new Gson().toJson(users));
    }

    /** The signed-in user, or null when nobody signed in here. */
    public Users getUsers() {
        return new Gson().fromJson(prefs.getString("users", null), Users.class);
    }

    /** The Weibo token kept, empty when none is. */
    public Oauth2AccessToken getWeiboToken() {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(prefs.getString("weibo_token", ""));
        return token != null ? token : new Oauth2AccessToken();
    }

    /** Drops the Weibo token. */
    public void clearWeiboToken() {
        prefs.edit().remove("weibo_token").apply();
    }

    public void setAutoPlay(boolean autoPlay) {
        prefs.edit().putBoolean("auto_play", autoPlay).apply();
    }

    public boolean isAutoPlay() {
        return prefs.getBoolean("auto_play", true);
    }

    /** Page of the all-resources list. */
    public void setAllPage(int page) {
        prefs.edit().putInt("all_page", page).apply();
    }

    public int getAllPage() {
        return prefs.getInt("all_page", 0);
    }

    /** Page of the album list. */
    public void setAlbumPage(int page) {
        prefs.edit().putInt("album_page", page).apply();
    }

    public int getAlbumPage() {
        return prefs.getInt("album_page", 0);
    }

    /** Reply of the all-resources banner. */
    public void setAllBanner(String json) {
        put("all_banner", json);
    }

    public String getAllBanner() {
        return prefs.getString("all_banner", null);
    }

    /** Reply of the album banner. */
    public void setAlbumBanner(String json) {
        put("album_banner", json);
    }

    public String getAlbumBanner() {
        return prefs.getString("album_banner", null);
    }

    /** Reply of the category banner. */
    public void setClassifyBanner(String json) {
        put("classify_banner", json);
    }

    public String getClassifyBanner() {
        return prefs.getString("classify_banner", null);
    }

    /** Reply of the tag list. */
    public void setClassifyTags(String json) {
        put("classify_tags", json);
    }

    public String getClassifyTags() {
        return prefs.getString("classify_tags", null);
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
