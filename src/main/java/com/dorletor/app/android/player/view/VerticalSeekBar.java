/*
 * Measures and draws a SeekBar turned a quarter turn. Width and height are swapped when measuring
 * and on size changes. onDraw rotates the canvas by -90 degrees and shifts it, so the horizontal
 * track runs from bottom to top.
 */
package com.dorletor.app.android.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: empty at the bottom, full at the top.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if horizontal by swapping the specs, then reports the result swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // After each progress change, calls onSizeChanged with the current size, which passes the
        // swapped size to the base class again.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the -90 rotation the content lies above the canvas, and shifting by -height brings
        // it back into view.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }
}
