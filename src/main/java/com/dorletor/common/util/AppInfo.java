/*
 * One shared instance reads this package's PackageInfo and keeps a random id for this install. The
 * id is made on first request and saved in the "app_info" preferences. After that, getUuid returns
 * that saved value.
 */
package com.dorletor.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

/** This install: its package info and a device id kept in the preferences. */
public class AppInfo {
    private static AppInfo instance;
    private final Context context;

    private AppInfo(Context context) {
        // The application context is kept, so the static instance does not hold on to the activity
        // that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized AppInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfo(context);
        }
        return instance;
    }

    public PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is rethrown unchecked, so callers need no handler for it.
            throw new IllegalStateException(e);
        }
    }

    /** The device id, made once. */
    public String getUuid() {
        SharedPreferences prefs = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, but the preferences object already holds the
            // new value, so the next call returns the same id.
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
