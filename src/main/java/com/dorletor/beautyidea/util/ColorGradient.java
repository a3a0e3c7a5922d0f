/*
 * Mixes two ARGB colors by a fraction. evaluate splits the start color into alpha, red, green and
 * blue. It moves each channel toward the end color's channel by fraction times their difference,
 * truncates the result to int, and shifts the four channels back into one int.
 */
package com.dorletor.beautyidea.util;

import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;

/**
 * 用来获取渐变色
 */
public class ColorGradient {
        private int startColor;
        private int endColor;

        public ColorGradient(@ColorInt int startColor, @ColorInt int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        public int evaluate(@FloatRange(to = 1.0, from = -1.0) float fraction) {
            int startAlpha = android.graphics.Color.alpha(startColor);
            int startRed = android.graphics.Color.red(startColor);
            int startGreen = android.graphics.Color.green(startColor);
            int startBlue = android.graphics.Color.blue(startColor);
            // Example: from 0xFF000000 to 0xFFFFFFFF at 0.5, alpha stays 255 and each color
            // channel is (int)127.5 = 127, giving 0xFF7F7F7F; fraction 0 gives startColor and 1
            // gives endColor.
            return (startAlpha + (int) (fraction * (android.graphics.Color.alpha(endColor) - startAlpha))) << 24
                    | (startRed + (int) (fraction * (android.graphics.Color.red(endColor) - startRed))) << 16
                    | (startGreen + (int) (fraction * (android.graphics.Color.green(endColor) - startGreen))) << 8
                    | (startBlue + (int) (fraction * (android.graphics.Color.blue(endColor) - startBlue)));
        }
}
