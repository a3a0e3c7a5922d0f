/*
 * Click listener for the About screen's policy row that reports the click to VdsAgent and opens
 * PolicyActivity with no extras, so that screen falls back to the bundled user agreement.
 */
package com.dorletor.beautyidea.ui.setting;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PolicyListener implements View.OnClickListener {
    private final AboutActivity activity;

    private PolicyListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new PolicyListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // 打开用户协议
        activity.startActivity(new Intent(activity, PolicyActivity.class));
    }
}
