/*
 * Shared click listener for the navigation row; its only action is reporting the click to
 * VdsAgent.
 */
package com.dorletor.beautyidea.ui.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class NavigationListener implements View.OnClickListener {
    /**
     * Built once when the class loads and returned by get(), since it keeps no per-activity state.
     */
    private static final NavigationListener instance = new NavigationListener();

    private NavigationListener() {
    }

    public static View.OnClickListener get() {
        return instance;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

}
