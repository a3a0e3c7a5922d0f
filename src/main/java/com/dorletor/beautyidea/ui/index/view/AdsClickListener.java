/*
 * Reports an analytics event each time the ad cover image is tapped, using one shared, stateless
 * listener instance that IndexAdsBanner attaches to its image.
 */
package com.dorletor.beautyidea.ui.index.view;

import android.view.View;

import com.dorletor.beautyidea.analytics.AnalyticsEvents;

final class AdsClickListener implements View.OnClickListener {

    private static final AdsClickListener instance = new AdsClickListener();

    private AdsClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.onEvent("首页动图");
    }
}
