/*
 * Click listener for the About screen's team row. It reports the click to VdsAgent and then calls
 * Navigator.openTeamPage with the held activity and false; ThanksListener makes the same call with
 * true.
 */
package com.dorletor.beautyidea.ui.setting;

import android.view.View;

import com.dorletor.beautyidea.util.Navigator;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TeamListener implements View.OnClickListener {
    private final AboutActivity activity;

    private TeamListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new TeamListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // 打开团队列表
        Navigator.openTeamPage(activity, false);
    }
}
