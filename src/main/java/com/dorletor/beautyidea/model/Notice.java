/*
 * Holds one notice row and builds it from a cursor over the notice table. fromCursor checks a
 * static map by the row's _id. On a miss it copies title, message, time and the int column statu
 * into a new Notice and caches it under getId(). The rest are plain accessors.
 */
package com.dorletor.beautyidea.model;

import android.database.Cursor;

import java.util.HashMap;

public class Notice {

    /**
     * Static and process-wide; this class never removes entries.
     */
    private static final HashMap<Long, Notice> CACHE = new HashMap<Long, Notice>();

    private static void addToCache(Notice item) {
        CACHE.put(item.getId(), item);
    }

    public static Notice fromCursor(Cursor cursor) {
        Notice item = Notice.getFromCache(cursor.getLong(cursor.getColumnIndex("_id")));
        if (item == null) {
            item = new Notice();
            item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            item.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            item.setTime(cursor.getString(cursor.getColumnIndex("time")));
            item.setStatu(cursor.getInt(cursor.getColumnIndex("statu")));
            Notice.addToCache(item);
        }
        return item;
    }

    private static Notice getFromCache(long key) {
        return Notice.CACHE.get(key);
    }

    private Long id;

    private String message;

    private int statu;

    /**
     * Kept as the raw string read from the cursor; nothing here parses it.
     */
    private String time;

    private String title;

    public Notice() {
        super();
    }

    public Long getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatu() {
        return this.statu;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
