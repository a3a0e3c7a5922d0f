/*
 * Forwards its touches and its absolute vertical scroll position to a ScrollTracker, which raises
 * the ScrollViewCallbacks events; setScrollViewCallbacks only hands the callbacks to the tracker.
 */
package com.dorletor.app.android.widget.observableScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling to ScrollViewCallbacks.
 */
public class ObservableScrollView extends ScrollView {
    private final ScrollTracker tracker = new ScrollTracker(this);

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        tracker.setCallbacks(callbacks);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept calls let the tracker see a touch-down that a child then consumes.
        tracker.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        tracker.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is already the absolute scroll position, so no running sum is kept here.
        tracker.onScrollChanged(t);
    }
}
