package com.dorletor.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

/**
 * UI helpers of the old screens: toasts, bar colours, rounded backgrounds and starting a screen with
 * a bundle (carried as the "bundle" extra that BaseActionBarActivity reads back).
 */
public class UiUtils {

    public static void showToast(Context context, int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        toast(context, text);
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Colours the status bar. */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Colours the toolbar and the status bar behind it. */
    public static void setToolbarColor(Activity activity, Toolbar toolbar, int color) {
        toolbar.setBackgroundColor(color);
        setStatusBarColor(activity, color);
    }

    public static void startActivity(Activity activity, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        activity.startActivity(intent);
    }

    /** Gives the view a background of the colour with the corner radii (8 values). */
    public static void setRoundedBackground(View view, int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        view.setBackgroundDrawable(drawable);
    }
}
