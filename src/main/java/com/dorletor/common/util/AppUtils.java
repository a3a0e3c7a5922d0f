/*
 * Static helpers with no state, so they can be called in any order. One builds Universal Image
 * Loader display options that cache in memory and on disc, and the others return platform
 * typefaces.
 */
package com.dorletor.common.util;

import android.content.Context;
import android.graphics.Typeface;

import com.dorletor.beautyidea.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Image options and typefaces of the old lists. */
public class AppUtils {
    public static DisplayImageOptions getImageOptions(Context context) {
        // A new options object is built on each call, and a null or empty URI shows the loading
        // mipmap.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_loading).build();
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getLightTypeface(Context context) {
        // The light sans-serif family is looked up by name in normal style.
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
