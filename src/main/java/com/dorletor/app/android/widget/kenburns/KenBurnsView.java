/*
 * Drives a repeating 0-to-1 ValueAnimator whose value, kept in progress, scales and shifts the
 * canvas before the image is drawn. The animation starts or resumes on attach and is cancelled on
 * detach. The update listener invalidates on each frame, so onDraw picks up the new value.
 */
package com.dorletor.app.android.widget.kenburns;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * An image that slowly zooms in and drifts, back and forth (the Ken Burns effect). pause() and
 * resume() stop and restart the motion.
 */
public class KenBurnsView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public KenBurnsView(Context context) {
        this(context, null);
    }

    public KenBurnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // 10 s one way, then reversed, so a full there-and-back cycle takes 20 s.
        animator.setDuration(10000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void pause() {
        animator.pause();
    }

    public void resume() {
        // Before the first start or after a cancel the animator is not started, so it is started
        // afresh.
        if (animator.isStarted()) {
            animator.resume();
        } else {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = 1f + 0.2f * progress;
        canvas.save();
        // The scale goes from 1 to 1.2 while the pivot moves from 30% to 70% of the width; at
        // progress 0.5 the image is 1.1 times larger around its centre.
        canvas.scale(scale, scale, getWidth() * (0.3f + 0.4f * progress), getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
