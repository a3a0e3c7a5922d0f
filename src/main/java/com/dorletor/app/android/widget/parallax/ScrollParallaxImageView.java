/*
 * Draws the image through a ParallaxStyle transform fed with the view's top in the window. It
 * invalidates on every scroll of its view tree, so the offset follows the scrolling. The scroll
 * listener lives only while the view is attached; without a style the image draws normally.
 */
package com.dorletor.app.android.widget.parallax;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * An image drawn as its ParallaxStyle says, redrawn whenever the window scrolls.
 */
public class ScrollParallaxImageView extends ImageView implements ViewTreeObserver.OnScrollChangedListener {
    private ParallaxStyle parallaxStyle;
    /**
     * Reused by every draw, so onDraw allocates nothing.
     */
    private final int[] location = new int[2];

    public ScrollParallaxImageView(Context context) {
        super(context);
    }

    public ScrollParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxStyles(ParallaxStyle style) {
        parallaxStyle = style;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so a detached view is not redrawn from its old
        // tree.
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        if (parallaxStyle != null) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (parallaxStyle == null) {
            super.onDraw(canvas);
            return;
        }
        getLocationInWindow(location);
        // save and restore keep the parallax transform to this image's own drawing.
        canvas.save();
        parallaxStyle.transform(this, canvas, location[1]);
        super.onDraw(canvas);
        canvas.restore();
    }
}
