package com.dorletor.app.android.util;

import android.os.SystemClock;

/**
 * Guard against repeated taps: true when the last tap was less than 500 ms ago.
 */
public class ClickUtils {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
