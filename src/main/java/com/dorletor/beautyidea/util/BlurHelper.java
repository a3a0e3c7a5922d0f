/*
 * Blurs a bitmap into an ImageView with the Blurry library. blurBackground decodes the ic_index_bg
 * mipmap on every call and passes it to blurBitmap. blurBitmap fixes radius 25 and sampling 8, and
 * blurBitmapWithRadius applies whatever values it is given.
 */
package com.dorletor.beautyidea.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dorletor.beautyidea.R;

import jp.wasabeef.blurry.Blurry;

public class BlurHelper {

    /**
     * Blur app background using index image.
     */
    public static void blurBackground(Context context, ImageView imageView) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_index_bg);

        blurBitmap(context, bitmap, imageView);
    }

    /**
     * Blur target image with radius 25 and sampling 8.
     */
    public static void blurBitmap(Context context, Bitmap blur, ImageView imageView) {

        blurBitmapWithRadius(context, blur, imageView, 25, 8);
    }

    public static void blurBitmapWithRadius(Context context, Bitmap src, ImageView imageView,
        int radius, int sampling) {
        // Radius and sampling are passed to Blurry unchanged, with no range check here.
        Blurry.with(context).radius(radius).sampling(sampling).from(src).into(imageView);
    }
}
