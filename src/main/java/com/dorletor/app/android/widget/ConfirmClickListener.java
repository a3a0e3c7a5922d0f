/*
 * Click handler for the single confirm button. It passes the pressed button to onConfirm and then
 * cancels the dialog, so the dialog's cancel listener runs just as it does on a back press.
 */
package com.dorletor.app.android.widget;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.dorletor.app.android.util.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ConfirmClickListener implements View.OnClickListener {

    private final AppDialogs.SingleButtonListener listener;

    private final Button button;

    private final AlertDialog dialog;

    private ConfirmClickListener(AppDialogs.SingleButtonListener listener, Button button, AlertDialog dialog) {
        this.listener = listener;
        this.button = button;
        this.dialog = dialog;
    }


    public static View.OnClickListener create(AppDialogs.SingleButtonListener listener, Button button, AlertDialog dialog) {
        return new ConfirmClickListener(listener, button, dialog);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        // A tap that ClickUtils.isFastClick flags is ignored entirely; with a null callback the
        // dialog is still cancelled.
        if (!ClickUtils.isFastClick()) {
            if (listener != null) {
                listener.onConfirm(button);
            }
            dialog.cancel();
        }

    }
}
