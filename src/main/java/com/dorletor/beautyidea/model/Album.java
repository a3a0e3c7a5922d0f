/*
 * Holds one album row and builds it from a cursor over the album table. fromCursor first looks in
 * a static map keyed by the row's _id. On a miss it copies the columns into a new Album and stores
 * it in that map under getId(). The remaining members are plain accessors.
 */
package com.dorletor.beautyidea.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专辑信息实体
 */
public class Album {

    /**
     * Static and shared by all callers for the life of the process; this class never removes
     * entries.
     */
    private static final HashMap<Long, Album> CACHE = new HashMap<Long, Album>();

    private String albumColor;
    private int albumId;
    private String albumImg;
    private String albumLogo;
    private String albumName;
    private String flag;
    private Long id;
    private String resources;
    private ArrayList<Resources> resourceses;
    private int sort;

    private static void addToCache(Album item) {
        CACHE.put(item.getId(), item);
    }

    /**
     * Looks up each column by name, so the cursor's projection must include _id and every column
     * read here.
     */
    public static Album fromCursor(Cursor cursor) {
        // The cursor must already be positioned on a row; only the current row is read.
        Album item = Album.getFromCache(cursor.getLong(cursor.getColumnIndex("_id")));
        if (item == null) {
            item = new Album();
            item.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumId")));
            item.setAlbumImg(cursor.getString(cursor.getColumnIndex("albumImg")));
            item.setAlbumColor(cursor.getString(cursor.getColumnIndex("albumColor")));
            item.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            item.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
            item.setAlbumLogo(cursor.getString(cursor.getColumnIndex("albumLogo")));
            item.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
            // The string column "resourceses" goes into the resources field, not into the
            // resourceses list, which fromCursor leaves unfilled.
            item.setResources(cursor.getString(cursor.getColumnIndex("resourceses")));
            Album.addToCache(item);
        }
        return item;
    }

    private static Album getFromCache(long key) {
        return Album.CACHE.get(key);
    }

    public String getAlbumColor() {
        return this.albumColor;
    }

    public int getAlbumId() {
        return this.albumId;
    }

    public String getAlbumImg() {
        return this.albumImg;
    }

    public String getAlbumLogo() {
        return this.albumLogo;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public String getFlag() {
        return this.flag;
    }

    public Long getId() {
        return this.id;
    }

    public String getResources() {
        return this.resources;
    }

    public ArrayList<Resources> getResourceses() {
        return this.resourceses;
    }

    public int getSort() {
        return this.sort;
    }

    public void setAlbumColor(String albumColor) {
        this.albumColor = albumColor;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public void setAlbumLogo(String albumLogo) {
        this.albumLogo = albumLogo;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public void setResourceses(ArrayList<Resources> resourceses) {
        this.resourceses = resourceses;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
