/*
 * Placeholder for an empty comment list, inflated from empty_comment_view. Its write-comment
 * button gets its label and right-hand icon in the constructor. The click action comes from the
 * caller through setCommentButtonClick.
 */
package com.dorletor.beautyidea.ui.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorletor.app.android.widget.IOSButton;
import com.dorletor.beautyidea.R;

/**
 * @description: 空评论列表
 */
public class EmptyComment extends LinearLayout {
    private IOSButton commentButton;

    public EmptyComment(Context context) {
        this(context, null);
    }

    public EmptyComment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyComment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.empty_comment_view, this);
        commentButton = (IOSButton) findViewById(R.id.btn_write_comment);
        commentButton.setDrawableRightText("写一个片段\t", R.mipmap.ic_float_comment);
    }

    /**
     * Until this is called the button does nothing when clicked; a later call replaces the earlier
     * listener.
     */
    public void setCommentButtonClick(View.OnClickListener listener) {
        commentButton.setOnClickListener(listener);
    }
}
