/*
 * Writes, changes, deletes and loads notice rows through the content resolver at
 * DataProvider.NOTICE_URI. insert flattens each Notice into a row with the shared values helper,
 * which ResourcesDataHelper also uses. The helper serializes a model with Gson and copies only the
 * named columns. Reading goes through a CursorLoader instead of a direct query.
 */
package com.dorletor.beautyidea.a;

import android.content.ContentValues;
import android.content.Context;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.database.Cursor;

import com.dorletor.beautyidea.db.DataProvider;
import com.dorletor.beautyidea.model.Notice;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Notices in the local notice table (through DataProvider): store, mark, delete and load them.
 */
public class NoticeDataHelper {
    private final Context context;

    public NoticeDataHelper(Context context) {
        this.context = context;
    }

    public void insert(List<Notice> notices) {
        ContentValues[] rows = new ContentValues[notices.size()];
        for (int n = 0; n < rows.length; n++) {
            // Only these four columns are copied. A field that is missing or null in the JSON is
            // left out of the row instead of being written as null.
            rows[n] = values(notices.get(n), "title", "message", "time", "statu");
        }
        context.getContentResolver().bulkInsert(DataProvider.NOTICE_URI, rows);
    }

    /**
     * Puts one string value into a single column of every row that matches where and whereArgs,
     * and returns the row count the provider reports.
     */
    public int update(String column, String value, String where, String[] whereArgs) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return context.getContentResolver().update(DataProvider.NOTICE_URI, values, where, whereArgs);
    }

    public int delete(String where, String[] whereArgs) {
        return context.getContentResolver().delete(DataProvider.NOTICE_URI, where, whereArgs);
    }

    /** The notices, newest first. */
    public Loader<Cursor> getCursorLoader() {
        return new CursorLoader(context, DataProvider.NOTICE_URI, null, null, null, "_id DESC");
    }

    /** The columns of a model object as a row; nested objects and lists are stored as JSON text. */
    static ContentValues values(Object item, String... columns) {
        // The JSON keys are the names Gson serializes the fields under, so each requested column
        // must match one of them. The item must serialize to a JSON object, or getAsJsonObject
        // throws.
        JsonObject json = new Gson().toJsonTree(item).getAsJsonObject();
        ContentValues values = new ContentValues();
        for (String column : columns) {
            JsonElement element = json.get(column);
            if (element != null && !element.isJsonNull()) {
                // A primitive is stored as its plain string: the number 3 becomes "3", and a
                // string loses its quotes. An object or list is stored as its JSON text: a list of
                // a and b becomes ["a","b"].
                values.put(column, element.isJsonPrimitive() ? element.getAsString() : element.toString());
            }
        }
        return values;
    }
}
