/*
 * Caches Resources models as rows at DataProvider.RESOURCES_URI. insert flattens each model with
 * NoticeDataHelper.values over COLUMNS, deleteAll empties the cache, and the loader reads the rows
 * back.
 */
package com.dorletor.beautyidea.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.dorletor.beautyidea.db.DataProvider;
import com.dorletor.beautyidea.model.Resources;

import java.util.List;

/** Cached resources in the local resouces table. */
public class ResourcesDataHelper {
    /**
     * Each entry must be a name Gson serializes a Resources field under, and must also be a column
     * of the resouces table in DatabaseHelper. Any of these fields that serializes to an object or
     * list is stored as JSON text.
     */
    static final String[] COLUMNS = {"rsId", "title", "link", "thumbnail", "thumbnailV2", "hotCover", "duration",
            "published", "uptime", "description", "player", "streamtypes", "flag", "viewCount", "downcount",
            "commentcount", "tag", "hd", "albumColor", "modules", "album"};
    private final Context context;

    public ResourcesDataHelper(Context context) {
        this.context = context;
    }

    public void insert(List<Resources> resources) {
        ContentValues[] rows = new ContentValues[resources.size()];
        for (int n = 0; n < rows.length; n++) {
            rows[n] = NoticeDataHelper.values(resources.get(n), COLUMNS);
        }
        context.getContentResolver().bulkInsert(DataProvider.RESOURCES_URI, rows);
    }

    /** Deletes every cached row. */
    public int deleteAll() {
        return context.getContentResolver().delete(DataProvider.RESOURCES_URI, null, null);
    }

    public Loader<Cursor> getCursorLoader() {
        // Rows come back in ascending _id order, and DatabaseHelper makes _id an autoincrement
        // key.
        return new CursorLoader(context, DataProvider.RESOURCES_URI, null, null, null, "_id ASC");
    }
}
