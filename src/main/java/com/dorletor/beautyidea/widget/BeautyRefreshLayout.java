/*
 * Pull-to-refresh layout that stops intercepting a gesture once the finger has moved far enough
 * sideways, so children that scroll horizontally keep it; otherwise SwipeRefreshLayout decides as
 * usual.
 */
package com.dorletor.beautyidea.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BeautyRefreshLayout extends SwipeRefreshLayout {

    /**
     * Scaled system touch slop in pixels, read once at construction.
     */
    private int touchSlop;
    private float downX;

    public BeautyRefreshLayout(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public BeautyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动距离较大时不拦截，交给子视图处理
                float distanceX = Math.abs(ev.getX() - downX);
                // The threshold is the slop plus 60 raw pixels. With a 16 px slop, a 77 px
                // sideways move returns false, and a 76 px move defers to the parent class.
                if (distanceX > touchSlop + 60) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
