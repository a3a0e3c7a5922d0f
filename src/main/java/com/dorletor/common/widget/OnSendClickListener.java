package com.dorletor.common.widget;

import android.view.View;

/** Send-click listener of SendCommentButton. */
public interface OnSendClickListener {
    void onSendClickListener(View v);
}
