package com.dorletor.common.widget;

/** Scroll-direction callback of DetectScrollListener. */
public interface OnDetectScrollListener {
    void onUpScrolling();

    void onDownScrolling();
}
