package com.dorletor.beautyidea.ui.video.view;

import android.graphics.Bitmap;

import com.dorletor.app.android.imageloader.ImageLoader;

final class CoverLoadCallback implements ImageLoader.BitmapCallback {

    private final VideoNormalCard card;

    private CoverLoadCallback(VideoNormalCard normalCard) {
        this.card = normalCard;
    }

    public static ImageLoader.BitmapCallback create(VideoNormalCard root) {
        return new CoverLoadCallback(root);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Sets the loaded bitmap on the card's cover view.
        card.coverView.setImageBitmap(bitmap);
    }
}
