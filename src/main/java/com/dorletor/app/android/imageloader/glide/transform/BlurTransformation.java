/*
 * Blurs a Glide bitmap with a separable box blur: transform reads the pixels into an int array,
 * runs blur along the rows into a second array and then along the columns back into the first, and
 * writes the result into an ARGB_8888 copy of the source.
 */
package com.dorletor.app.android.imageloader.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs the picture: a box blur of the given radius, run horizontally and then vertically.
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blurred = new int[w * h];
        // Horizontal pass: each of the h lines is w pixels long, neighbours sit 1 apart and lines
        // start w apart; the next call swaps these values so that it walks the columns.
        blur(pixels, blurred, w, h, 1, w);
        blur(blurred, pixels, h, w, w, 1);
        // The copy keeps the source size and gives a mutable ARGB_8888 bitmap, which setPixels
        // needs.
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each line of the picture over 2 * radius + 1 pixels. */
    private void blur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, so edge pixels average fewer neighbours: with
                // radius 2, pixel 0 averages k = 0..2 (n = 3) while pixel 5 averages k = 3..7 (n =
                // 5); radius 0 gives n = 1 and copies each pixel.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        // Glide caches transformed results by this id, so each radius gets its own cache entries.
        return "BlurTransformation(radius=" + radius + ")";
    }
}
