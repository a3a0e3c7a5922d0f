/*
 * Confirm handler for the rating dialog: it opens the app store, then logs an analytics event
 * carrying the map built by DialogHelper, which holds device info and whether the user asked to
 * rate.
 */
package com.dorletor.beautyidea.widget;

import android.view.View;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.app.android.widget.AppDialogs;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;

import java.util.Map;

final class RateButtonListener implements AppDialogs.SingleButtonListener {

    private final DorletorActivity activity;
    private final Map map;

    private RateButtonListener(DorletorActivity activity, Map map) {
        this.activity = activity;
        this.map = map;
    }

    public static AppDialogs.SingleButtonListener create(DorletorActivity activity, Map map) {
        return new RateButtonListener(activity, map);
    }

    @Override
    public void onConfirm(View view) {
        AppUtils.openAppStore(activity);
        AnalyticsEvents.trackEventWithParams("应用商店按钮", map);
    }
}
