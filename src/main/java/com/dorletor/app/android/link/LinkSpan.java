package com.dorletor.app.android.link;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link span that knows whether it is held down and takes long presses
 * (ClickableSpanMovementMethod drives both).
 */
public abstract class LinkSpan extends ClickableSpan {
    protected boolean pressed;

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void onPressed(View view) {
    }

    @Override
    public void onClick(View view) {
    }
}
