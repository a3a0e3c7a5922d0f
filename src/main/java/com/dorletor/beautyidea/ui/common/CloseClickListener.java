/*
 * Click listener for the comment panel's close button: it passes the click to VdsAgent and then
 * starts the panel's animated close.
 */
package com.dorletor.beautyidea.ui.common;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * @description: 关闭
 */
final class CloseClickListener implements View.OnClickListener {

    private final BeautyCommonEditView editView;

    private CloseClickListener(BeautyCommonEditView editView) {
        this.editView = editView;
    }

    public static View.OnClickListener create(BeautyCommonEditView editView) {
        return new CloseClickListener(editView);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // animateClose hides the keyboard, slides the panel out and removes it after the
        // animation.
        editView.animateClose();
    }
}
