/*
 * Paints an activity's support action bar with a solid color from a color resource id. An activity
 * without an action bar is left unchanged.
 */
package com.dorletor.common.util;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class ActionBarUtils {
    public static void setActionBarColor(AppCompatActivity activity, int colorRes) {
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(colorRes)));
        }
    }
}
