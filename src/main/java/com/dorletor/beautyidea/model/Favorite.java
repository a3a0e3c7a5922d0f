/*
 * Holds one favorite entry and converts it from a cursor row, or to and from JSON, with Gson.
 * fromCursor first checks a static map by the row's _id. Otherwise it copies favoriteId and
 * published and parses the resources column as a Resources JSON document.
 */
package com.dorletor.beautyidea.model;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.HashMap;

public class Favorite {

    private static final HashMap<Long, Favorite> CACHE = new HashMap<Long, Favorite>();

    private static void addToCache(Favorite item) {
        CACHE.put(item.getId(), item);
    }

    public static Favorite fromCursor(Cursor cursor) {
        Favorite item = Favorite.getFromCache(cursor.getLong(cursor.getColumnIndex("_id")));
        if (item == null) {
            item = new Favorite();
            item.setFavoriteId(cursor.getString(cursor.getColumnIndex("favoriteId")));
            item.setPublished(cursor.getString(cursor.getColumnIndex("published")));
            // A null resources column gives a null Resources, since Gson returns null for null
            // input. Malformed JSON makes Gson throw instead.
            item.setResources(new Gson().fromJson(cursor.getString(cursor.getColumnIndex("resources")),
                    Resources.class));
            Favorite.addToCache(item);
        }
        return item;
    }

    public static Favorite fromJson(String json) {
        // Gson fills fields by name through reflection. The static CACHE is skipped because Gson
        // excludes static fields by default, so toJson and fromJson round-trip id, username and
        // the nested Resources.
        return new Gson().fromJson(json, Favorite.class);
    }

    private static Favorite getFromCache(long key) {
        return CACHE.get(key);
    }

    private String favoriteId;
    private Long id;
    private String published;
    private Resources resources;

    private String username;

    public String getFavoriteId() {
        return this.favoriteId;
    }

    public Long getId() {
        return this.id;
    }

    public String getPublished() {
        return this.published;
    }

    public Resources getResources() {
        return this.resources;
    }

    public String getUsername() {
        return this.username;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
