/*
 * Keeps a dragging flag from touch-down to lift, and a firstScroll flag until the first scroll
 * after a down, and passes both with each offset to the callbacks. Posting itself on the view
 * after 100 ms schedules STOP. Every lift and every scroll without a finger re-posts it, so a
 * fling ends in STOP 100 ms after its last step.
 */
package com.dorletor.app.android.widget.observableScroll;

import android.view.MotionEvent;
import android.view.View;

/**
 * The bookkeeping the observable views share: it turns touches and scroll offsets into
 * ScrollViewCallbacks events, and reports STOP once no scroll has happened for 100 ms after the
 * finger left.
 */
public final class ScrollTracker implements Runnable {
    private final View view;
    private ScrollViewCallbacks callbacks;
    private boolean dragging;
    private boolean firstScroll;

    public ScrollTracker(View view) {
        this.view = view;
    }

    public void setCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onTouchEvent(MotionEvent ev) {
        // Without callbacks nothing is tracked or scheduled.
        if (callbacks == null) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                firstScroll = true;
                // A new touch cancels any STOP still pending.
                view.removeCallbacks(this);
                callbacks.onDownMotionEvent();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                view.removeCallbacks(this);
                view.postDelayed(this, 100);
                break;
        }
    }

    public void onScrollChanged(int scrollY) {
        if (callbacks == null) {
            return;
        }
        callbacks.onScrollChanged(scrollY, firstScroll, dragging);
        firstScroll = false;
        if (!dragging) {
            view.removeCallbacks(this);
            view.postDelayed(this, 100);
        }
    }

    @Override
    public void run() {
        // The callbacks may have been cleared while the STOP was waiting.
        if (callbacks != null) {
            callbacks.onScrollStateChanged(ScrollState.STOP);
        }
    }
}
