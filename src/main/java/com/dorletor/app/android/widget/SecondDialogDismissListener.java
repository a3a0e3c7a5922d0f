/*
 * Cancel listener for the two-button dialog; on any cancel, including one caused by its OK or
 * cancel buttons, it calls the activity's setImmersiveMode.
 */
package com.dorletor.app.android.widget;

import android.content.DialogInterface;

import com.dorletor.app.android.activity.DorletorActivity;

final class SecondDialogDismissListener implements DialogInterface.OnCancelListener {

    private final DorletorActivity activity;
    private SecondDialogDismissListener(DorletorActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnCancelListener create(DorletorActivity activity) {
        return new SecondDialogDismissListener(activity);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.setImmersiveMode();
    }
}
