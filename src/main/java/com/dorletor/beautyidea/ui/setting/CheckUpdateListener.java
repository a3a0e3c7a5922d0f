/*
 * Click listener for the About screen's check-update row that reports the click to VdsAgent, then
 * calls UpdateChecker.checkUpdate with the held AboutActivity.
 */
package com.dorletor.beautyidea.ui.setting;

import android.view.View;

import com.dorletor.beautyidea.update.UpdateChecker;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CheckUpdateListener implements View.OnClickListener {
    private final AboutActivity activity;

    private CheckUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new CheckUpdateListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The second argument is always true when the call comes from this row.
        UpdateChecker.checkUpdate(activity, true);
    }
}
