/*
 * Glide drawable target that drops the transition animation when the placeholder was never shown
 * or was on screen for under MIN_SHOW_DELAY_MS. onLoadStarted stamps the time, onResourceReady
 * compares against it, and onLoadCleared resets it for the next request.
 */
package com.dorletor.app.android.imageloader.glide;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class DelayedImageViewTarget extends GlideDrawableImageViewTarget {

    private static final long MIN_SHOW_DELAY_MS = 150; //占位图最短显示时长（毫秒），短于此时长则不做动画
    /**
     * 0 means no placeholder is on screen for the current request.
     */
    private long placeholderShownTime = 0;

    public DelayedImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        placeholderShownTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // 占位图未显示，或显示时间未超过最短时长时，直接显示图片，不做动画
        if (placeholderShownTime == 0 || (SystemClock.uptimeMillis() - placeholderShownTime) < MIN_SHOW_DELAY_MS )
            {
                placeholderShownTime = 0;
                glideAnimation = null;
            }
        super.onResourceReady(resource, glideAnimation);
    }

    @Override
    public void onLoadCleared(Drawable errorDrawable) {
        super.onLoadCleared(errorDrawable);
        placeholderShownTime = 0;
    }
}
