package com.dorletor.common.widget.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** ViewPager that moves to the next page (after the last, the first) at a fixed interval. */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };
    private long interval;
    private double scrollFactor = 1;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts scrolling every interval milliseconds. */
    public void startAutoScroll(int interval) {
        this.interval = interval;
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    /** Stops scrolling. */
    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    /** How much slower than a swipe the automatic scroll is. */
    public void setScrollFactgor(double factor) {
        this.scrollFactor = factor;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
