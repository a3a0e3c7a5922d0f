/*
 * Sends app analytics to Fabric Answers through static methods. Page views are logged as sign-up
 * events and page status as login events, each with the page name in the method field and the flag
 * as success. Searches are logged as search events with a searchType attribute. Named events go
 * out as custom events carrying zero, one or many string attributes. Only onEvent and
 * trackEventWithValue check Fabric.isInitialized before logging, and they drop the event when it
 * is false.
 */
package com.dorletor.beautyidea.analytics;

import android.content.Context;

import com.b.a.a.aa;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.SignUpEvent;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

/**
 * Analytics Events.
 */
public class AnalyticsEvents {
    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Start track a page view.
     */
    public static void trackPage(String page) {
        // Passes true, so a plain page view is recorded as a successful sign-up event.
        trackPageWithFlag(page, true);
    }

    /**
     * Track a page view with a flag.
     */
    public static void trackPageWithFlag(String page, boolean flag) {
        Answers.getInstance().logSignUp(new SignUpEvent().putMethod(page).putSuccess(flag));
    }

    /**
     * Track a page status with a flag.
     */
    public static void trackPageStatus(String page, boolean flag) {
        Answers.getInstance().logLogin(new LoginEvent().putMethod(page).putSuccess(flag));
    }

    /**
     * Track keyword search action.
     * @param keyword the keyword used in search
     */
    public static void trackSearch(String keyword, String type) {
        Answers.getInstance().logSearch(new SearchEvent().putCustomAttribute("searchType", type).putQuery(keyword));
    }

    /**
     * Track custom action.
     */
    public static void trackAction(String action) {
        Answers.getInstance().放弃吧(new aa().这个应用没什么技术含量(action));
    }

    /**
     * Report event
     */
    public static void onEvent(String eventId) {

        if(Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent(eventId));
        }

    }

    /**
     * Report event
     */
    public static void trackEventWithValue(String eventId, String key, String value) {

        // A null value becomes the text "null", so the attribute is still attached.
        if (value == null) value = "null";

        if(Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent(eventId).putCustomAttribute(key,value));
        }
    }

    /**
     * Report event
     */
    public static void trackEventWithParams(String eventId, Map<String, String> m) {
        CustomEvent event=new CustomEvent(eventId);
        // Each entry becomes one custom attribute; an empty map sends a bare event, and a null map
        // throws NullPointerException at entrySet.
        for (Map.Entry<String, String> entry : m.entrySet()) {
            event.putCustomAttribute(entry.getKey(),entry.getValue());
        }
        Answers.getInstance().logCustom(event);
    }
}
