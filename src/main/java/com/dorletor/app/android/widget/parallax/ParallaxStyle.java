package com.dorletor.app.android.widget.parallax;

import android.graphics.Canvas;
import android.view.View;

/**
 * Vertical parallax: the picture is drawn 20% larger and shifted against the view's movement on
 * the screen, so it seems to scroll slower than the list.
 */
public class ParallaxStyle {
    private static final float SCALE = 1.2f;

    /**
     * @param y the view's top on the screen
     */
    public void transform(View view, Canvas canvas, int y) {
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        int height = view.getHeight();
        if (height == 0 || screenHeight + height == 0) {
            return;
        }
        // -1 at the bottom of the screen, 1 at the top.
        float offset = 1f - 2f * (y + height) / (screenHeight + height);
        canvas.scale(SCALE, SCALE, view.getWidth() / 2f, height / 2f);
        canvas.translate(0, offset * height * (SCALE - 1) / (2 * SCALE));
    }
}
