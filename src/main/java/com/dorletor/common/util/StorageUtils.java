package com.dorletor.common.util;

import android.content.Context;

import java.io.File;

/** Image cache directory of the old image loader. */
public class StorageUtils {
    public static File getImageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }
}
