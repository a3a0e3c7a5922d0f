package com.dorletor.app.android.imageloader;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

public class PaletteHelper {

    /**
     * 根据 bitmap 拿到色值
     *
     * @param bitmap bitmap
     * @return light muted color
     */
    public static int getLightMutedColor(Bitmap bitmap) {
        // Synchronous. Images with little colour have no light muted swatch, so a fixed colour is
        // used instead, as in applyPaletteColor.
        final Palette palette = Palette.generate(bitmap);
        final Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();
        return lightMutedSwatch == null ? backgroundColors[(int) (Math.random() * backgroundColors.length)] : lightMutedSwatch.getRgb();
    }

    /**
     * 根据 bitmap 取色并设置到 view 的背景上
     *
     * @param bitmap bitmap
     * @param view 用来设置颜色的 view
     */
    public static void applyPaletteColor(Bitmap bitmap, final View view) {
        final Palette.Builder paletteBuilder = Palette.from(bitmap);
        // The fallback colour index is picked before generation, in range 0 to size-1; with 6
        // colours, Math.random()*6 truncates to 0..5.
        final int size = backgroundColors.length;
        final int randomIndex = (int) (Math.random() * (size));
        paletteBuilder.generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                final Palette.Swatch mutedSwatch = palette.getMutedSwatch();
                // A muted swatch can be missing for images with little colour, so a random fixed
                // colour is used instead.
                if (mutedSwatch == null) {
                    view.setTag(backgroundColors[randomIndex]);
                    view.setBackgroundColor(backgroundColors[randomIndex]);
                } else {

                    // The tag stores the applied colour as an Integer, so other code can read the
                    // colour later.
                    view.setTag(mutedSwatch.getRgb());
                    view.setBackgroundColor(mutedSwatch.getRgb());
                }
            }
        });
    }

    private static int[] backgroundColors = new int[] {
            0xFF65787E,
            0xFFA99D95,
            0xFFAFABA8,
            0xFFD6DDE3,
            0xFFAFB42B,
            0xFFBBBCB6
    };

}
