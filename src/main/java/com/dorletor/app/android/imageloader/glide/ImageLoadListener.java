/*
 * Reduces Glide's RequestListener to two optional hooks that get only the model string. Both
 * callbacks return false, so Glide still puts the resource or error drawable on the target as
 * usual.
 */
package com.dorletor.app.android.imageloader.glide;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public abstract class ImageLoadListener implements RequestListener<String, GlideDrawable> {

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        onLoadFailure(model);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                             boolean isFromMemoryCache, boolean isFirstResource) {
        onLoadSuccess(model);
        return false;
    }

    public void onLoadSuccess(String model) {}
    public void onLoadFailure(String model) {}
}
