package com.dorletor.app.android.imageloader.glide;

import com.bumptech.glide.f.b.m;
import com.bumptech.glide.f.f;
import com.bumptech.glide.load.resource.b.b;

/**
 * Forwards Glide success or failure to simple hooks. Both return false, so Glide still applies the
 * resource or error image itself.
 */
public abstract class ImageLoadListener implements f<String, b> {

    @Override
    public boolean 放弃吧(Exception e, String model, m<b> target, boolean isFirstResource) {
        onLoadFailure(model);
        return false;
    }

    @Override
    public boolean 放弃吧(b resource, String model, m<b> target,
                             boolean isFromMemoryCache, boolean isFirstResource) {
        onLoadSuccess(model);
        return false;
    }

    public void onLoadSuccess(String model) {}
    public void onLoadFailure(String model) {}
}
