/*
 * Connects the Tracklytics library to AnalyticsEvents. init registers an adapter whose trackEvent
 * forwards each event by its value: as a plain custom event when it has no payloads, or otherwise
 * with its payloads turned into string attributes. It also sets TrackLogger as the library's
 * logger.
 */
package com.dorletor.beautyidea.analytics;

import android.util.Log;

import com.orhanobut.tracklytics.TrackEvent;
import com.orhanobut.tracklytics.Tracker;
import com.orhanobut.tracklytics.trackers.SimpleTrackingAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 分析工具tracklytics的初始化类
 */
public class TrackerInitializer {
    private static final String TAG = "TrackInit";

    public static void init() {

        Tracker.init(new SimpleTrackingAdapter() {
            @Override public void trackEvent(TrackEvent event, Map<String, Object> payloads, Map<String, Object> contexts) {
                // A null or empty payload map takes the attribute-free path through onEvent, which
                // also checks Fabric.isInitialized.
                if (payloads == null || payloads.isEmpty()) {
                    AnalyticsEvents.onEvent(event.value());
                    Log.d(TAG, "TrackEvent:" + event);
                } else {
                    AnalyticsEvents.trackEventWithParams(event.value(), toStringMap(payloads));
                    Log.d(TAG, "TrackEvent:" + event.value());
                }
            }

        })
                .setLogger(TrackLogger.getInstance());
    }

    /**
     * Each value is converted with String.valueOf, so a null value in the payloads goes as "null".
     */
    private static Map<String, String> toStringMap(Map<String, Object> payloads) {
        // A fresh map is built, so the payloads map handed in by the library is left as it is.
        Map<String, String> result = new HashMap<>();

        for (Map.Entry<String, Object> entry : payloads.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return result;
    }
}
