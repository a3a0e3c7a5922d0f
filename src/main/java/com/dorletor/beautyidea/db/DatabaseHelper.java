/*
 * Creates the cache tables from TABLES and rebuilds them on any version change. Each entry has the
 * form "name (columns)", and both onCreate and onUpgrade parse that text.
 */
package com.dorletor.beautyidea.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema of the old local cache: one table for each DataProvider URI, with the columns the models'
 * fromCursor read. An upgrade drops and recreates the tables, which only hold cached copies.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Each entry must start with the table name, then one space and "(". onUpgrade takes the text
     * before the first space as the table name, and onCreate inserts the _id column after the
     * first " (". Every column is TEXT except statu, so numbers from the models are stored as
     * strings.
     */
    private static final String[] TABLES = {
            "resouces (rsId TEXT, title TEXT, link TEXT, thumbnail TEXT, thumbnailV2 TEXT, hotCover TEXT,"
                    + " duration TEXT, published TEXT, uptime TEXT, description TEXT, player TEXT, streamtypes TEXT,"
                    + " flag TEXT, viewCount TEXT, downcount TEXT, commentcount TEXT, tag TEXT, hd TEXT,"
                    + " albumColor TEXT, modules TEXT, album TEXT)",
            "favorite (favoriteId TEXT, published TEXT, resources TEXT, username TEXT)",
            "modules (modulesId TEXT, modulesName TEXT, flag TEXT, icon TEXT, modulsCover TEXT, sort TEXT,"
                    + " modulesColor TEXT)",
            "album (albumId TEXT, albumImg TEXT, albumColor TEXT, albumName TEXT, flag TEXT, albumLogo TEXT,"
                    + " sort TEXT, resourceses TEXT)",
            "notice (title TEXT, message TEXT, time TEXT, statu INTEGER DEFAULT 0)"};

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // Example: "notice (title TEXT, ..." becomes "CREATE TABLE notice (_id INTEGER PRIMARY
            // KEY AUTOINCREMENT, title TEXT, ...". This gives every table the _id key that the
            // loaders sort by.
            db.execSQL("CREATE TABLE " + table.replaceFirst(" \\(", " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            // For "favorite (favoriteId TEXT, ..." the name taken is "favorite". IF EXISTS keeps
            // the drop from failing when a table was never created.
            db.execSQL("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf(' ')));
        }
        onCreate(db);
    }
}
