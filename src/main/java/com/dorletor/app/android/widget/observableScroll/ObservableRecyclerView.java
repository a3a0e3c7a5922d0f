/*
 * Forwards touches and a running vertical scroll offset to a ScrollTracker, because RecyclerView
 * reports scrolling only as deltas; setScrollViewCallbacks hands the callbacks straight to the
 * tracker.
 */
package com.dorletor.app.android.widget.observableScroll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that reports its scrolling (the summed vertical offset) to ScrollViewCallbacks.
 */
public class ObservableRecyclerView extends RecyclerView {
    private final ScrollTracker tracker = new ScrollTracker(this);
    /**
     * Sum of every dy since creation: scrolling down 30 px then up 10 px gives 20.
     */
    private int scrollY;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        tracker.setCallbacks(callbacks);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Seeing intercepted events lets the tracker notice a touch-down even when a child then
        // takes the gesture.
        tracker.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        tracker.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollY += dy;
        tracker.onScrollChanged(scrollY);
    }
}
