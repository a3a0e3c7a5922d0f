/*
 * Click listener for the About screen's thanks row. It reports the click to VdsAgent and calls
 * Navigator.openTeamPage with true, the same call TeamListener makes with false.
 */
package com.dorletor.beautyidea.ui.setting;

import android.view.View;

import com.dorletor.beautyidea.util.Navigator;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ThanksListener implements View.OnClickListener {
    private final AboutActivity activity;

    private ThanksListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new ThanksListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // 打开致谢列表
        Navigator.openTeamPage(activity, true);
    }
}
