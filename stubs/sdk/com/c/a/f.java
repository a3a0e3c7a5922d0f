/*
 * Stand-in for the analytics agent the old screens call as com.c.a.f (UMeng-MobclickAgent-shaped, not
 * served): session and page hooks that record nothing.
 */
package com.c.a;

import android.content.Context;

public class f {
    /** onPause of an activity. */
    public static void a(Context context) {
    }

    /** onResume of an activity. */
    public static void b(Context context) {
    }

    /** Page start or end of a fragment. */
    public static void a(String page) {
    }

    public static void b(String page) {
    }
}
