/*
 * Reports an analytics event on taps of the index search button, through one shared, stateless
 * instance that BeautyNavigation attaches to a button it hides at construction.
 */
package com.dorletor.beautyidea.ui.index.view;

import android.view.View;

import com.dorletor.beautyidea.analytics.AnalyticsEvents;

final class SearchClickListener implements View.OnClickListener {
    private static final SearchClickListener instance = new SearchClickListener();

    private SearchClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.onEvent("首页搜索按钮");
    }
}
