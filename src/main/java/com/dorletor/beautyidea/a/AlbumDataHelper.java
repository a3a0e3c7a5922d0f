/*
 * Writes album lists to the provider's album table in one bulk insert, deletes all rows, and loads
 * them through a CursorLoader ordered by sort ascending.
 */
package com.dorletor.beautyidea.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.dorletor.beautyidea.db.DataProvider;
import com.dorletor.beautyidea.model.Album;

import java.util.List;

/** Cached albums in the local album table; an album's resources are kept as JSON text. */
public class AlbumDataHelper {
    private final Context context;

    public AlbumDataHelper(Context context) {
        this.context = context;
    }

    public void insert(List<Album> albums) {
        ContentValues[] rows = new ContentValues[albums.size()];
        for (int n = 0; n < rows.length; n++) {
            // Each row comes from NoticeDataHelper.values, given the album and these column names.
            rows[n] = NoticeDataHelper.values(albums.get(n), "albumId", "albumImg", "albumColor", "albumName", "flag", "albumLogo",
                    "sort", "resourceses");
        }
        // An empty list sends a zero-length array.
        context.getContentResolver().bulkInsert(DataProvider.ALBUM_URI, rows);
    }

    public int deleteAll() {
        // A null selection deletes every row; the result is the provider's count of removed rows.
        return context.getContentResolver().delete(DataProvider.ALBUM_URI, null, null);
    }

    public Loader<Cursor> getCursorLoader() {
        return new CursorLoader(context, DataProvider.ALBUM_URI, null, null, null, "sort ASC");
    }
}
