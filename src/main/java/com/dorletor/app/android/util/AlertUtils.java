package com.dorletor.app.android.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short messages to the user: warnings (something is wrong) and tips.
 */
public class AlertUtils {

    public static void showWarning(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public static void showTips(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
