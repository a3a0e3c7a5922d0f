/*
 * Cancel listener for the one-button dialog that calls the owning activity's setImmersiveMode
 * whenever the dialog is cancelled, whether by its button or by the back key.
 */
package com.dorletor.app.android.widget;

import android.content.DialogInterface;

import com.dorletor.app.android.activity.DorletorActivity;

final class DialogDismissListener implements DialogInterface.OnCancelListener {

    private final DorletorActivity activity;

    private DialogDismissListener(DorletorActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnCancelListener create(DorletorActivity activity) {
        return new DialogDismissListener(activity);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.setImmersiveMode();
    }
}
