/*
 * Builds a rectangle drawable filled by a linear gradient of one colour whose alpha falls off
 * along a curve. The shader factory rebuilds the gradient from the drawable's size each time its
 * bounds change. createShape and createBorderDrawable give the same result as createDrawable.
 */
package com.dorletor.app.android.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

/**
 * Scrim drawables: a colour at the gravity edge fading out towards the other edge.
 */
public class DrawableUtils {

    /** @param numStops colour steps of the fade, at least 2; @param gravity the edge that holds the full colour */
    public static Drawable createDrawable(final int color, int numStops, final int gravity) {
        // At least 2 stops keep the divisor stops - 1 from being zero.
        final int stops = Math.max(numStops, 2);
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        final int[] colors = new int[stops];
        int alpha = Color.alpha(color);
        for (int i = 0; i < stops; i++) {
            float x = i / (float) (stops - 1);
            // Alpha falls with the cube of the distance: with 3 stops and alpha 255 the stops get
            // 255, 31 and 0.
            colors[i] = Color.argb((int) (alpha * (1 - x) * (1 - x) * (1 - x)), Color.red(color), Color.green(color), Color.blue(color));
        }
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                float x0 = 0, x1 = 0, y0 = 0, y1 = 0;
                // TOP runs the gradient from y 0 down to the height, BOTTOM the other way; a
                // corner gravity such as TOP|LEFT sets both axes and gives a diagonal, and an axis
                // with neither edge keeps 0 at both ends.
                switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                    case Gravity.TOP: y1 = height; break;
                    case Gravity.BOTTOM: y0 = height; break;
                }
                switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.LEFT: x1 = width; break;
                    case Gravity.RIGHT: x0 = width; break;
                }
                return new LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP);
            }
        });
        return drawable;
    }

    public static Drawable createShape(int color, int numStops, int gravity) {
        return createDrawable(color, numStops, gravity);
    }

    public static Drawable createBorderDrawable(int color, int numStops, int gravity) {
        return createDrawable(color, numStops, gravity);
    }
}
