/*
 * Static helpers for display work: dp-to-pixel conversion, status bar and screen size, a
 * width-based density override that can be undone, window and system brightness, toasts, warnings
 * through AlertUtils and the soft keyboard. setCustomDensity and resetDensity share the two static
 * fields, which record the system values on the first override so that a later reset can put them
 * back.
 */
package com.dorletor.app.android.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Screen, density, brightness, toast and keyboard helpers.
 */
public class DensityUtils {
    /**
     * Density and dpi as they were before the first override; 0 means no override has happened
     * yet, and the values are shared by every activity.
     */
    private static float systemDensity;
    private static int systemDensityDpi;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input: 10 dp at
        // density 2.75 is 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Scales the activity's density so that the screen is 360 dp wide. */
    public static void setCustomDensity(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Only the first call records, so later overrides don't replace the system values with
        // already changed ones.
        if (systemDensity == 0) {
            systemDensity = metrics.density;
            systemDensityDpi = metrics.densityDpi;
        }
        // A 1080 px wide screen gets density 3.0 and densityDpi 480, so 360 dp spans the full
        // width; text scales along with it.
        metrics.density = metrics.widthPixels / 360f;
        metrics.scaledDensity = metrics.density;
        metrics.densityDpi = (int) (160 * metrics.density);
    }

    /** Gives the activity back the system density. */
    public static void resetDensity(Activity activity) {
        // Nothing to restore before any override.
        if (systemDensity == 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = systemDensity;
        metrics.scaledDensity = systemDensity;
        metrics.densityDpi = systemDensityDpi;
    }

    /** System brightness, 0-255. */
    public static int getBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /** Window brightness, 0-255, negative when the window follows the system. */
    public static int getWindowBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A window value of 0.5 gives 127.
        return brightness < 0 ? -1 : (int) (brightness * 255);
    }

    public static void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showWarning(Activity activity, String text) {
        AlertUtils.showWarning(activity, text);
    }

    public static void toggleKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void showKeyboard(View view) {
        // The view takes focus first, so the keyboard has a view to type into.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
