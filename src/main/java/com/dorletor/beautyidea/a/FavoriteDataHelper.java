/*
 * Stores favourites in the provider's favorite table with one bulk insert, clears the table, and
 * loads one user's rows through a CursorLoader.
 */
package com.dorletor.beautyidea.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.dorletor.beautyidea.db.DataProvider;
import com.dorletor.beautyidea.model.Favorite;

import java.util.List;

/** Cached favourites in the local favorite table; a favourite's resource is kept as JSON text. */
public class FavoriteDataHelper {
    private final Context context;

    public FavoriteDataHelper(Context context) {
        this.context = context;
    }

    public void insert(List<Favorite> favorites) {
        ContentValues[] rows = new ContentValues[favorites.size()];
        for (int n = 0; n < rows.length; n++) {
            // One row per favourite from NoticeDataHelper.values with these column names, username
            // among them so the loader can filter on it.
            rows[n] = NoticeDataHelper.values(favorites.get(n), "favoriteId", "published", "resources", "username");
        }
        context.getContentResolver().bulkInsert(DataProvider.FAVORITE_URI, rows);
    }

    public int deleteAll() {
        // Deletes the favourites of every user, not just one.
        return context.getContentResolver().delete(DataProvider.FAVORITE_URI, null, null);
    }

    /** The favourites of one user, newest first. */
    public Loader<Cursor> getCursorLoader(String username) {
        // The username goes in as a bound ? argument, so its text is matched literally rather than
        // parsed as SQL.
        return new CursorLoader(context, DataProvider.FAVORITE_URI, null, "username = ?", new String[]{username},
                "published DESC");
    }
}
