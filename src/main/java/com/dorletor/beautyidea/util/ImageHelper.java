/*
 * Loads an image URL into an ImageView through the app's ImageLoader, showing the ic_loading
 * mipmap as placeholder.
 */
package com.dorletor.beautyidea.util;

import android.widget.ImageView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.beautyidea.R;

public class ImageHelper {

    public static void loadImage(String url, ImageView target) {
        ImageLoader.loadUrlWithPlaceholder(url, target, R.mipmap.ic_loading);
    }
}
