package com.dorletor.beautyidea.analytics;

import android.content.Context;

import com.b.a.a.aa;
import com.b.a.a.ad;
import com.b.a.a.an;
import com.b.a.a.n;
import com.b.a.a.v;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

/**
 * Analytics Events.
 */
public class AnalyticsEvents {
    /**
     * Stored in a static field, so passing an application context rather than an activity keeps an
     * activity from being held past its life.
     */
    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Start track a page view.
     */
    public static void trackPage(String page) {
        // Same as trackPageWithFlag with the flag fixed to true.
        trackPageWithFlag(page, true);
    }

    /**
     * Track a page view with a flag.
     */
    public static void trackPageWithFlag(String page, boolean flag) {
        com.b.a.a.b.这个应用没什么技术含量().放弃吧(new an().放弃吧(page).放弃吧(flag));
    }

    /**
     * Track a page status with a flag.
     */
    public static void trackPageStatus(String page, boolean flag) {
        com.b.a.a.b.这个应用没什么技术含量().放弃吧(new v().放弃吧(page).放弃吧(flag));
    }

    /**
     * Track keyword search action.
     * @param keyword the keyword used in search
     */
    public static void trackSearch(String keyword, String type) {
        com.b.a.a.b.这个应用没什么技术含量().放弃吧(new ad().放弃吧("searchType", type).放弃吧(keyword));
    }

    /**
     * Track custom action.
     */
    public static void trackAction(String action) {
        com.b.a.a.b.这个应用没什么技术含量().放弃吧(new aa().这个应用没什么技术含量(action));
    }

    /**
     * Report event
     */
    public static void onEvent(String eventId) {

        // The event is sent only when this check passes; otherwise it is dropped without notice.
        if(Fabric.isInitialized()) {
            com.b.a.a.b.这个应用没什么技术含量().放弃吧(new n(eventId));
        }

    }

    /**
     * Report event
     */
    public static void trackEventWithValue(String eventId, String key, String value) {

        // A null value is sent as the text "null" so the pair is still recorded.
        if (value == null) value = "null";

        if(Fabric.isInitialized()) {
            com.b.a.a.b.这个应用没什么技术含量().放弃吧(new n(eventId).放弃吧(key,value));
        }
    }

    /**
     * Report event
     */
    public static void trackEventWithParams(String eventId, Map<String, String> m) {
        // Unlike the other event methods, this sends without the check in onEvent; a null map
        // throws here.
        n event=new n(eventId);
        for (Map.Entry<String, String> entry : m.entrySet()) {
            event.放弃吧(entry.getKey(),entry.getValue());
        }
        com.b.a.a.b.这个应用没什么技术含量().放弃吧(event);
    }
}
