/*
 * Exposes five SQLite tables through a ContentProvider, using one UriMatcher to map each content
 * URI to a table name. Every read and write goes through one lazily created DatabaseHelper and
 * runs inside synchronized (LOCK), so provider calls are serialized with each other. Writes run in
 * a transaction and then call notifyChange on the request URI. query registers that same URI on
 * the returned cursor, so open cursors on a table see changes made through this provider.
 */
package com.dorletor.beautyidea.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import com.dorletor.beautyidea.app.BaseApplication;

public class DataProvider extends ContentProvider {

    /**
     * Public, so other code can hold the same monitor as the provider's operations.
     */
    public static final Object LOCK = new Object();

    public static final Uri RESOURCES_URI = Uri.parse("content://com.dorletor.beautyidea.provider/resources");

    public static final Uri FAVORITE_URI = Uri.parse("content://com.dorletor.beautyidea.provider/favorite");

    public static final Uri MODULES_URI = Uri.parse("content://com.dorletor.beautyidea.provider/modules");

    public static final Uri ALBUM_URI = Uri.parse("content://com.dorletor.beautyidea.provider/album");

    public static final Uri NOTICE_URI = Uri.parse("content://com.dorletor.beautyidea.provider/notice");

    /**
     * Match codes 0 to 4 must line up with the switches in getTableName and getType. A URI with an
     * id suffix or an unknown path yields NO_MATCH and is rejected there.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Created lazily by getHelper; the version number 16 passed there controls schema upgrades in
     * DatabaseHelper.
     */
    private static DatabaseHelper databaseHelper;

    static {
        URI_MATCHER.addURI("com.dorletor.beautyidea.provider", "resources", 0);
        URI_MATCHER.addURI("com.dorletor.beautyidea.provider", "favorite", 1);
        URI_MATCHER.addURI("com.dorletor.beautyidea.provider", "modules", 2);
        URI_MATCHER.addURI("com.dorletor.beautyidea.provider", "album", 3);
        URI_MATCHER.addURI("com.dorletor.beautyidea.provider", "notice", 4);
    }

    /**
     * Uses BaseApplication.getAppContext, so it must not run before BaseApplication.onCreate has
     * stored the context. Once the helper is created, later calls return the same one.
     */
    public static DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(BaseApplication.getAppContext(),
                    "beautyidea.db", null, 16);
        }
        return databaseHelper;
    }

    private String getTableName(Uri uri) {
        String tableName;
        switch (URI_MATCHER.match(uri)) {
        case 0:
            // The table name is spelled "resouces" while the URI path is "resources"; both must
            // stay matched to the schema in DatabaseHelper.
            tableName = "resouces";
            break;
        case 1:
            tableName = "favorite";
            break;
        case 2:
            tableName = "modules";
            break;
        case 3:
            tableName = "album";
            break;
        case 4:
            tableName = "notice";
            break;
        default:
            // Each operation except onCreate looks up its table through this method. An unmatched
            // URI therefore fails with IllegalArgumentException before anything is written.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return tableName;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        synchronized (LOCK) {
            final String table = this.getTableName(uri);
            final SQLiteDatabase db = getHelper().getWritableDatabase();
            db.beginTransaction();
            try {
                for (ContentValues value : values) {
                    // CONFLICT_IGNORE skips a row that breaks a constraint instead of aborting the
                    // batch, but the return value still counts it: five values with two duplicates
                    // return 5. "_id" is the null-column hack used when a ContentValues is empty.
                    db.insertWithOnConflict(table, "_id", value, SQLiteDatabase.CONFLICT_IGNORE);
                }
                db.setTransactionSuccessful();
                getContext().getContentResolver().notifyChange(uri, null);
                // An empty array still commits an empty transaction, sends a notification and
                // returns 0.
                return values.length;
            } catch (Exception e) {
                Log.e("DataProvider", e.getMessage());
            } finally {
                db.endTransaction();
            }
            // Reached only when the try block threw. Unless setTransactionSuccessful had already
            // run, endTransaction rolled back the whole batch.
            throw new SQLException("Failed to insert row into " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        synchronized (LOCK) {
            final SQLiteDatabase db = getHelper().getWritableDatabase();
            int ret = 0;
            String table = getTableName(uri);
            db.beginTransaction();
            try {
                // Delete from database
                ret = db.delete(table, selection, selectionArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Inform any interested parties of our change
            getContext().getContentResolver().notifyChange(uri, null);
            // Returns the deleted-row count; observers were notified even when it is 0.
            return ret;
        }
    }

    @Override
    public String getType(Uri uri) {
        String type;
        switch (URI_MATCHER.match(uri)) {
        case 0:
            type = "vnd.android.cursor.dir/vnd.bugkrtech.beautyidea.resouces";
            break;
        case 1:
            type = "vnd.android.cursor.dir/vnd.bugkrtech.beautyidea.favorite";
            break;
        case 2:
            type = "vnd.android.cursor.dir/vnd.bugkrtech.beautyidea.modules";
            break;
        case 3:
            type = "vnd.android.cursor.dir/vnd.bugkrtech.beautyidea.album";
            break;
        case 4:
            type = "vnd.android.cursor.dir/vnd.bugkrtech.beautyidea.notice";
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        synchronized (LOCK) {
            long rowId = 0;
            final String table = getTableName(uri);
            final SQLiteDatabase db = getHelper().getWritableDatabase();
            db.beginTransaction();
            try {
                // SQLiteDatabase.insert returns -1 on failure instead of throwing, which leaves
                // rowId below 1 and leads to the SQLException below.
                rowId = db.insert(table, null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("DataProvider", e.getMessage());
            } finally {
                db.endTransaction();
            }
            if (rowId > 0) {
                Uri resultUri = ContentUris.withAppendedId(uri, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return resultUri;
            }
            throw new SQLException("Failed to insert row into " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // No database work happens here; the helper is created on first use through getHelper.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        synchronized (LOCK) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(getTableName(uri));
            SQLiteDatabase db = getHelper().getReadableDatabase();
            // No grouping or having clause is applied; rows are only filtered by selection and
            // ordered by sortOrder.
            Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            // Lets the cursor be refreshed when a write calls notifyChange on the same URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (LOCK) {
            final SQLiteDatabase db = getHelper().getWritableDatabase();
            int ret = 0;
            String table = getTableName(uri);
            db.beginTransaction();
            try {
                // Update database
                ret = db.update(table, values, selection, selectionArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Inform any interested parties of our change
            getContext().getContentResolver().notifyChange(uri, null);
            return ret;
        }
    }

}
