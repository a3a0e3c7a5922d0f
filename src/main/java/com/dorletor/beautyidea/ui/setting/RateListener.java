/*
 * Click listener for the About screen's rate row. After reporting the click to VdsAgent, it calls
 * DialogHelper.checkAndShowRate with the held activity and true, and that helper decides whether a
 * dialog appears.
 */
package com.dorletor.beautyidea.ui.setting;

import android.view.View;

import com.dorletor.beautyidea.widget.DialogHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RateListener implements View.OnClickListener {
    private final AboutActivity activity;

    private RateListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new RateListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        DialogHelper.checkAndShowRate(activity, true);
    }
}
