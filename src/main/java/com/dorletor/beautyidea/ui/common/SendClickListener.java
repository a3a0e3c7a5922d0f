/*
 * Send-button listener for the comment panel. It drops clicks that ClickUtils.isFastClick flags
 * and otherwise passes the input view and its current text to the panel's CommentWindowListener.
 */
package com.dorletor.beautyidea.ui.common;

import android.view.View;

import com.dorletor.app.android.util.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * @description: 发送评论点击事件
 */
final class SendClickListener implements View.OnClickListener {


    private final BeautyCommonEditView editView;

    private SendClickListener(BeautyCommonEditView editView) {
        this.editView = editView;
    }

    public static View.OnClickListener create(BeautyCommonEditView editView) {
        return new SendClickListener(editView);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A click that ClickUtils reports as fast does nothing, so a rapid second tap is dropped.
        if (ClickUtils.isFastClick()) {
        } else {
            // With no listener set, a send click has no effect.
            if (null != editView.commentWindowListener) {
                // The text is read at click time; this listener neither clears the input nor
                // closes the panel.
                editView.commentWindowListener.onSend(editView.commentInput, editView.commentInput.getText().toString());
            }
        }
    }
}
