/*
 * Runs each of the provider's five tables through the application's ContentResolver. For each one
 * it inserts a row keyed by one column, selects it back by that key, deletes it and selects again
 * to see it gone. A second test queries a path the provider does not match and expects an
 * IllegalArgumentException.
 */
package com.dorletor.beautyidea.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The old local cache: each table takes a row, finds it and deletes it through the provider. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    @Test
    public void eachTableInsertsQueriesAndDeletes() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Each pair holds a table URI and the column used as the row key; the same value "k1" goes
        // into that column and into every selection.
        Object[][] tables = {
                {DataProvider.RESOURCES_URI, "rsId"}, {DataProvider.FAVORITE_URI, "favoriteId"},
                {DataProvider.MODULES_URI, "modulesId"}, {DataProvider.ALBUM_URI, "albumId"},
                {DataProvider.NOTICE_URI, "title"}};
        for (Object[] table : tables) {
            Uri uri = (Uri) table[0];
            String column = (String) table[1];
            ContentValues values = new ContentValues();
            values.put(column, "k1");
            resolver.insert(uri, values);
            try (Cursor cursor = resolver.query(uri, null, column + " = ?", new String[]{"k1"}, null)) {
                assertEquals(uri.toString(), 1, cursor.getCount());
            }
            // delete must report exactly the one row inserted above; the query that follows checks
            // that no row with the key is left.
            assertEquals(uri.toString(), 1, resolver.delete(uri, column + " = ?", new String[]{"k1"}));
            try (Cursor cursor = resolver.query(uri, null, column + " = ?", new String[]{"k1"}, null)) {
                assertEquals(uri.toString(), 0, cursor.getCount());
            }
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownTableIsRefused() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.dorletor.beautyidea.provider/users"), null, null, null, null);
    }
}
