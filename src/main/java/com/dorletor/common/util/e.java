package com.dorletor.common.util;

import android.content.Context;
import android.graphics.Typeface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Short names of AppUtils, which holds the old lists' image options and typefaces. */
public class e {
    public static DisplayImageOptions a(Context context) {
        return AppUtils.getImageOptions(context);
    }

    public static Typeface b(Context context) {
        return AppUtils.getBoldTypeface(context);
    }

    public static Typeface d(Context context) {
        return AppUtils.getLightTypeface(context);
    }
}
