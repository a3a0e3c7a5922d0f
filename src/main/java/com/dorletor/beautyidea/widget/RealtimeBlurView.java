package com.dorletor.beautyidea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Veil over the sign-in background: a plain view whose translucent background (set in the layout)
 * stands in for a live blur; the screen fades it in and out with setAlpha.
 */
public class RealtimeBlurView extends View {

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
