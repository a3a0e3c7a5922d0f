/*
 * Receives the cover bitmap that ImageLoader loads for the player screen and draws a blurred copy
 * of it into the activity's ambientView, the backdrop placed under the video.
 */
package com.dorletor.beautyidea.ui.video;

import android.graphics.Bitmap;

import com.dorletor.app.android.imageloader.ImageLoader;

import jp.wasabeef.blurry.Blurry;

final class PlayerBlurCallback implements ImageLoader.BitmapCallback {
  private final PlayerV2Activity activity;

  private PlayerBlurCallback(PlayerV2Activity activity) {
    this.activity = activity;
  }

  public static ImageLoader.BitmapCallback create(PlayerV2Activity activity) {
    return new PlayerBlurCallback(activity);
  }

  @Override public void onBitmapLoaded(Bitmap bitmap) {
    // The blur runs asynchronously after downsampling by 7 with radius 25, so the work stays off
    // the UI thread; ambientView is read when the bitmap arrives, so initData must already have
    // bound it.
    Blurry.with(activity)
            .radius(25)
            .sampling(7)
            .async()
            .from(bitmap)
            .into(activity.ambientView);
  }
}
