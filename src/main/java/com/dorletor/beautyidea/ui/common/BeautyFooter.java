/*
 * Footer row for lists, inflated from common_footer, that opens the about screen when tapped. The
 * constructor gives it RecyclerView layout params with full width and wrapped height. It also sets
 * a FooterClickListener that keeps the context the footer was created with.
 */
package com.dorletor.beautyidea.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorletor.beautyidea.R;

/**
 * @description: 底部View 点击关于
 */
public class BeautyFooter extends RelativeLayout {
    public BeautyFooter(Context context) {
        this(context, null);
    }

    public BeautyFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.common_footer, this);
        // The lists add it as their last row, at their width.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        // The about screen is started from this same context, not from the view's context at click
        // time.
        setOnClickListener(FooterClickListener.create(context));
    }
}
