/*
 * Crops the image to fill the view. On API 21 and later it also clips the view to an oval centred
 * in its bounds, with the smaller side as diameter. Earlier versions show the square crop.
 */
package com.dorletor.beautyidea.widget;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * Image view clipped to the circle that fits its bounds (avatars).
 */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        if (Build.VERSION.SDK_INT < 21) return; // no outline clipping before Lollipop: stays square
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Example: a 200×120 view gives size 120 and the oval (40, 0, 160, 120), a circle
                // centred across the width.
                int size = Math.min(view.getWidth(), view.getHeight());
                outline.setOval((view.getWidth() - size) / 2, (view.getHeight() - size) / 2,
                        (view.getWidth() + size) / 2, (view.getHeight() + size) / 2);
            }
        });
        // Without setClipToOutline the outline would only shape shadows, and the image would still
        // draw square.
        setClipToOutline(true);
    }
}
