package com.dorletor.app.android.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Guard against repeated taps: true when the last tap was less than 500 ms ago. A check made
 * again within the same tap (before the main thread takes its next message) is not a new tap.
 */
public class ClickUtils {
    private static long lastClickTime;
    private static Handler tap;

    public static synchronized boolean isFastClick() {
        if (tap != null && tap.hasMessages(0)) return false;
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        if (!fast) {
            if (tap == null) tap = new Handler(Looper.getMainLooper());
            tap.sendEmptyMessage(0);
        }
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
