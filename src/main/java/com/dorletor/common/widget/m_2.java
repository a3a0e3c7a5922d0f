package com.dorletor.common.widget;

import android.view.View;

/** Send-click listener of SendCommentButton. */
public interface m_2 {
    void onSendClickListener(View v);
}
