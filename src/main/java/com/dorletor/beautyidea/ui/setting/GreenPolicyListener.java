/*
 * Opens PolicyActivity from the About screen with the extra_green_policy flag set, after reporting
 * the click to VdsAgent.
 */
package com.dorletor.beautyidea.ui.setting;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class GreenPolicyListener implements View.OnClickListener {
    private final AboutActivity activity;

    private GreenPolicyListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new GreenPolicyListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent = new Intent(activity, PolicyActivity.class);
        // PolicyActivity reads this boolean in handleIntent; when it is true, that screen loads
        // the remote page and its title instead of the bundled user agreement.
        intent.putExtra("extra_green_policy", true);
        activity.startActivity(intent);
    }
}
