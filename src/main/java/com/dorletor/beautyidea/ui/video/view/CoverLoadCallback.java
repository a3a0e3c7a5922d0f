/*
 * Hands a loaded cover bitmap back to a VideoNormalCard: VideoNormalCard.setData passes one made
 * by create to ImageLoader.loadBitmapWithCallback, and onBitmapLoaded writes the bitmap into that
 * card's package-private coverView.
 */
package com.dorletor.beautyidea.ui.video.view;

import android.graphics.Bitmap;

import com.dorletor.app.android.imageloader.ImageLoader;

final class CoverLoadCallback implements ImageLoader.BitmapCallback {

    private final VideoNormalCard card;

    private CoverLoadCallback(VideoNormalCard card) {
        this.card = card;
    }

    public static ImageLoader.BitmapCallback create(VideoNormalCard card) {
        return new CoverLoadCallback(card);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        card.coverView.setImageBitmap(bitmap);
    }
}
