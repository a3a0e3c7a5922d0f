/*
 * The button listens to its own clicks and passes them to the OnSendClickListener when one is set.
 * The label comes from setCurrentState and starts in the send state.
 */
package com.dorletor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/** Send button of a reply box: state 0 reads "发送", state 1 (done) reads "已发送". */
public class SendCommentButton extends Button implements View.OnClickListener {
    public static final int STATE_SEND = 0;
    public static final int STATE_DONE = 1;
    private OnSendClickListener onSendClickListener;

    public SendCommentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // It registers itself as the click listener, so a later setOnClickListener call replaces
        // the forwarding.
        setOnClickListener(this);
        setCurrentState(STATE_SEND);
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.onSendClickListener = listener;
    }

    public void setCurrentState(int state) {
        // Any value other than STATE_DONE, not only STATE_SEND, shows the send label.
        setText(state == STATE_DONE ? "已发送" : "发送");
    }

    @Override
    public void onClick(View v) {
        if (onSendClickListener != null) {
            onSendClickListener.onSendClickListener(v);
        }
    }
}
