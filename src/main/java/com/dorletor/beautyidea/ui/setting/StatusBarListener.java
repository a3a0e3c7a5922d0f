/*
 * Shared click listener for the status bar row; its only action is reporting the click to
 * VdsAgent.
 */
package com.dorletor.beautyidea.ui.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class StatusBarListener implements View.OnClickListener {
    /**
     * A single instance is built when the class loads and handed out by get(), since it keeps no
     * state.
     */
    private static final StatusBarListener instance = new StatusBarListener();

    private StatusBarListener() {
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
