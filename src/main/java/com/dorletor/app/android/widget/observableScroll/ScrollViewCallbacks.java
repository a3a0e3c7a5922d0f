package com.dorletor.app.android.widget.observableScroll;

/**
 * Scroll events of an observable scrolling view.
 */
public interface ScrollViewCallbacks {
    /**
     * @param scrollY     vertical scroll offset in px
     * @param firstScroll true for the first change after a touch-down
     * @param dragging    true while a finger moves the view
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onScrollStateChanged(ScrollState scrollState);
}
