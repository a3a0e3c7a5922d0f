/*
 * Turns URLs containing any of three host markers into 640 by 480 thumbnail URLs via
 * AppUtils.makeThumbnailUrl and returns other URLs unchanged; a null URL throws at contains.
 */
package com.dorletor.beautyidea.util;

import com.dorletor.app.android.util.AppUtils;

public class ImageUrlHelper {
    public static String resizeImageUrl(String originalUrl) {
        if (originalUrl.contains("qiniu")
                || originalUrl.contains("appmaker-cn.example")
                || originalUrl.contains("appmaker.example")) {
            return AppUtils.makeThumbnailUrl(originalUrl, 640, 480);
        } else {
            return originalUrl;
        }
    }
}
