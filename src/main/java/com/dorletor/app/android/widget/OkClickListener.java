/*
 * Click handler for the OK button of the two-button dialog. It calls onOkClick with that button
 * and then cancels the dialog, so the OK path also ends in the dialog's cancel listener rather
 * than a plain dismiss.
 */
package com.dorletor.app.android.widget;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.dorletor.app.android.util.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OkClickListener implements View.OnClickListener {

    private final AppDialogs.DialogClickListener listener;

    private final Button button;

    private final AlertDialog dialog;

    private OkClickListener(AppDialogs.DialogClickListener listener, Button button, AlertDialog dialog) {
        this.listener = listener;
        this.button = button;
        this.dialog = dialog;
    }


    public static View.OnClickListener create(AppDialogs.DialogClickListener listener, Button button, AlertDialog dialog) {
        return new OkClickListener(listener, button, dialog);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        // Fast repeated taps, as judged by ClickUtils.isFastClick, neither call back nor close the
        // dialog; VdsAgent.onClick above still sees every tap.
        if (!ClickUtils.isFastClick()) {
            if (listener != null) {
                listener.onOkClick(button);
            }
            dialog.cancel();
        }

    }
}
