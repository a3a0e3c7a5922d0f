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
public class c {
    private final Context context;

    public c(Context context) {
        this.context = context;
    }

    public void a(List<Favorite> favorites) {
        ContentValues[] rows = new ContentValues[favorites.size()];
        for (int n = 0; n < rows.length; n++) {
            rows[n] = g.values(favorites.get(n), "favoriteId", "published", "resources", "username");
        }
        context.getContentResolver().bulkInsert(DataProvider.FAVORITE_URI, rows);
    }

    public int b() {
        return context.getContentResolver().delete(DataProvider.FAVORITE_URI, null, null);
    }

    /** The favourites of one user, newest first. */
    public Loader<Cursor> a(String username) {
        return new CursorLoader(context, DataProvider.FAVORITE_URI, null, "username = ?", new String[]{username},
                "published DESC");
    }
}
