/*
 * TextView whose text colour follows a ColorStateList read from the tint attribute or set in code.
 * Whenever the view's drawable state changes, for example when it becomes selected, a stateful
 * list is looked up for the new state and the result becomes the text colour.
 */
package com.dorletor.app.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorletor.app.android.R;

/**
 * title: 文字颜色切换
 */
public class TintabTextView extends TextView{


    private ColorStateList tint;

    /**
     * This constructor reads no attributes, so tint stays null until it is set in code.
     */
    public TintabTextView(Context context) {
        super(context);
    }


    public TintabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTint(context, attrs, 0);
    }


    public TintabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTint(context, attrs, defStyleAttr);
    }

    private void initTint(Context context, AttributeSet attrs, int def) {
        TypedArray defArray = context.obtainStyledAttributes(attrs, R.styleable.TintableView, def, 0);
        tint = defArray.getColorStateList(R.styleable.TintableView_tint);
        defArray.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tint != null && tint.isStateful()) {
            applyTint();
        }
    }

    /**
     * Applies the colour at once even if the list is not stateful; setColorFilter applies only
     * stateful lists.
     */
    public void setTint(@ColorRes int color) {
        tint = ContextCompat.getColorStateList(getContext(), color);
        applyTint();
    }

    public void setColorFilter(@ColorRes int color) {
        setColorFilter(ContextCompat.getColorStateList(getContext(), color));
    }

    public void setColorFilter(ColorStateList tint) {
        this.tint = tint;
        if (tint != null && tint.isStateful()) {
            applyTint();
        }
    }

    private void applyTint() {
        // When no state entry matches, the fallback is 0, which makes the text transparent.
        setTextColor(tint.getColorForState(getDrawableState(), 0));
    }

}
