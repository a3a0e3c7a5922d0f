/*
 * Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe, not served): a fling to the left
 * slides the top (last) child off the bottom (first) child and tells the listeners it opened; a fling
 * to the right closes it; a double tap is handed to the double-click listener.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private DoubleClickListener doubleClickListener;
    private final GestureDetector detector;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    // Always reports the surface here; the real SwipeLayout passes whether the tap
                    // landed on the surface view.
                    doubleClickListener.onDoubleClick(SwipeLayout.this, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    // Any mostly horizontal fling opens or closes at once; the real layout drags
                    // with the finger and settles on release.
                    slide(velocityX < 0);
                    return true;
                }
                return false;
            }
        });
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    void slide(boolean open) {
        if (getChildCount() < 2) {
            return;
        }
        View surface = getChildAt(getChildCount() - 1);
        surface.setTranslationX(open ? -getChildAt(0).getWidth() : 0);
        for (SwipeListener listener : listeners) {
            if (open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
