/*
 * Stand-in for MaterialDesignLibrary's ButtonRectangle (com.github.navasmdc, not served): a plain button
 * (so the old feedback layout's button also passes AdviceActivity's cast to Button).
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRectangle extends Button {
    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
