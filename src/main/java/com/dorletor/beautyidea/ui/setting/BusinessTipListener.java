/*
 * Click listener for the About screen's business row: it reports the click to VdsAgent and then
 * shows a dialog with the R.string.business_tip text, the upgrade icon and the BeautyDialog style.
 */
package com.dorletor.beautyidea.ui.setting;

import android.view.View;

import com.dorletor.app.android.widget.AppDialogs;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorletor.beautyidea.R;

final class BusinessTipListener implements View.OnClickListener {
    private final AboutActivity activity;

    private BusinessTipListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new BusinessTipListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The activity kept from create is the dialog's context, so the dialog opens on the About
        // screen.
        AppDialogs.showDialog(activity, R.string.business_tip,
                R.mipmap.ic_dialog_upgrade, R.style.BeautyDialog, null);
    }
}
