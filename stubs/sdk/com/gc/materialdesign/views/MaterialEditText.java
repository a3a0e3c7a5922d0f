/*
 * Stand-in for the MaterialEditText the old message screen uses (MaterialDesign fork, not served): a
 * plain EditText.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialEditText extends EditText {
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
