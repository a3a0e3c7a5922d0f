/*
 * An Animation that changes only alpha, from 0 to 1 when showing and from 1 to 0 when hiding, over
 * the given duration. Its listener makes the target VISIBLE at the start of a show. At the end it
 * sets the final visibility, which is GONE after a hide.
 */
package com.dorletor.app.android.player.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades a view in or out; a view faded out ends GONE, a view faded in is VISIBLE from the start.
 */
public class ViewAnimation extends Animation {
    private final View target;
    private final boolean show;

    public ViewAnimation(final View target, final boolean show, int durationMs) {
        this.target = target;
        this.show = show;
        setDuration(durationMs);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) {
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At interpolatedTime 0.25 a showing view has alpha 0.25 and a hiding view has alpha 0.75.
        t.setAlpha(show ? interpolatedTime : 1f - interpolatedTime);
    }
}
