/*
 * Holds one module row, built from a cursor over the modules table or converted to and from JSON
 * with Gson. fromCursor checks a static map by the row's _id. On a miss it copies seven columns
 * into a new Modules and stores it in that map under getId(). toString gives a readable summary of
 * most fields.
 */
package com.dorletor.beautyidea.model;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.HashMap;

public class Modules {
    /**
     * Shared across the process; nothing in this class removes entries.
     */
    private static final HashMap<Long, Modules> CACHE = new HashMap<Long, Modules>();

    private static void addToCache(Modules item) {
        CACHE.put(item.getId(), item);
    }

    public static Modules fromCursor(Cursor cursor) {
        Modules item = Modules.getFromCache(cursor.getLong(cursor.getColumnIndex("_id")));
        if (item == null) {
            item = new Modules();
            item.setModulesId(cursor.getString(cursor.getColumnIndex("modulesId")));
            item.setModulesName(cursor.getString(cursor.getColumnIndex("modulesName")));
            item.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
            item.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
            // The column and the field both keep the spelling "modulsCover". Renaming either one
            // breaks the match with the table and with the JSON key that Gson derives from the
            // field name.
            item.setModulsCover(cursor.getString(cursor.getColumnIndex("modulsCover")));
            item.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
            item.setModulesColor(cursor.getString(cursor.getColumnIndex("modulesColor")));
            Modules.addToCache(item);
        }
        return item;
    }

    public static Modules fromJson(String json) {
        // Each call builds a new Gson. Keys in json must match the field names, including
        // modulsCover, and Gson ignores keys it does not recognize.
        return new Gson().fromJson(json, Modules.class);
    }

    private static Modules getFromCache(long key) {
        return CACHE.get(key);
    }

    private String flag;
    private String icon;
    private Long id;
    private String modulesColor;
    private String modulesId;
    private String modulesName;
    private String modulsCover;

    private int sort;

    public String getFlag() {
        return this.flag;
    }

    public String getIcon() {
        return this.icon;
    }

    public Long getId() {
        return this.id;
    }

    public String getModulesColor() {
        return this.modulesColor;
    }

    public String getModulesId() {
        return this.modulesId;
    }

    public String getModulesName() {
        return this.modulesName;
    }

    public String getModulsCover() {
        return this.modulsCover;
    }

    public int getSort() {
        return this.sort;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModulesColor(String modulesColor) {
        this.modulesColor = modulesColor;
    }

    public void setModulesId(String modulesId) {
        this.modulesId = modulesId;
    }

    public void setModulesName(String modulesName) {
        this.modulesName = modulesName;
    }

    public void setModulsCover(String modulsCover) {
        this.modulsCover = modulsCover;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String toJson() {
        // Serializes every instance field by name; CACHE is static and so is left out.
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        // Leaves out modulsCover, so two modules that differ only in cover print the same.
        return "Modules{" +
                "id=" + id +
                ", modulesId='" + modulesId + '\'' +
                ", modulesName='" + modulesName + '\'' +
                ", sort=" + sort +
                ", flag='" + flag + '\'' +
                ", icon='" + icon + '\'' +
                ", modulesColor='" + modulesColor + '\'' +
                '}';
    }
}
