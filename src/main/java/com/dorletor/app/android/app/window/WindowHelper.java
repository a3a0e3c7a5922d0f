/*
 * Recognises a left-edge swipe back: dispatchTouchEvent records where a touch starts, and on
 * release decides whether the move closes the activity given by WindowCallback, telling the
 * optional WindowListener first. The fields downX, downY and tracking carry state from ACTION_DOWN
 * to ACTION_UP, so every event of a gesture must pass through the same instance, in order.
 */
package com.dorletor.app.android.app.window;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Window gestures of a screen: a swipe to the right that starts at the left edge closes the
 * screen (swipe back), when the screen allows it.
 */
public class WindowHelper {
    public static final int WINDOW_CLOSED = 1;

    private final WindowCallback callback;
    private WindowListener listener;
    private float downX;
    private float downY;
    private boolean tracking;

    public WindowHelper(WindowCallback callback) {
        this.callback = callback;
    }

    public void setListener(WindowListener listener) {
        this.listener = listener;
    }

    /** @return true when the touch was taken by the swipe-back gesture */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With swipe back off, every event goes on untouched.
        if (!callback.isSwipeBackEnabled()) {
            return false;
        }
        Activity activity = callback.getActivity();
        float density = activity.getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Only a touch starting within 16 dp of the left edge is tracked: at density 2.0
                // that means a raw x below 32 px.
                tracking = downX < 16 * density;
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    float dx = ev.getRawX() - downX;
                    int width = activity.getWindow().getDecorView().getWidth();
                    // The swipe must cover more than a third of the window width and be more than
                    // twice as horizontal as vertical. On a window 1080 px wide, a dx of 400 with
                    // 150 px of vertical drift closes the screen, while a dx of 300 does not.
                    if (dx > width / 3f && dx > 2 * Math.abs(ev.getRawY() - downY)) {
                        if (listener != null) {
                            listener.onWindowChanged(WINDOW_CLOSED);
                        }
                        activity.finish();
                        // Only this path returns true; every other event, the down included,
                        // returns false so the views still receive it.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return false;
    }

    public interface WindowCallback {
        Activity getActivity();

        boolean isWindowHelperEnabled();

        boolean isSwipeBackEnabled();
    }

    public interface WindowListener {
        void onWindowChanged(int newWindowMode);
    }
}
