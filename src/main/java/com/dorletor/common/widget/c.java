package com.dorletor.common.widget;

/** Scroll-direction callback of the a_2 scroll listener. */
public interface c {
    void onUpScrolling();

    void onDownScrolling();
}
