/*
 * Singleton Tracklytics logger that writes each message to the Android debug log under the tag
 * TrackInit, the same tag TrackerInitializer uses.
 */
package com.dorletor.beautyidea.analytics;

import android.util.Log;

import com.orhanobut.tracklytics.TracklyticsLogger;

final class TrackLogger implements TracklyticsLogger {

    private static final TrackLogger INSTANCE = new TrackLogger();

    private TrackLogger() {
    }

    public static TracklyticsLogger getInstance() {
        return INSTANCE;
    }

    @Override public void log(String message) {
        Log.d("TrackInit", message);
    }
}
