/*
 * ImageView that recolours its image from a ColorStateList given by the tint attribute, and
 * re-applies it on every drawable state change when the list is stateful.
 */
package com.dorletor.app.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorletor.app.android.R;

/**
 * title: Icon颜色切换
 */
public class TintableImageView extends ImageView {

    private ColorStateList tint;

    /**
     * No attributes are read here, so an image created this way is never tinted.
     */
    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    private void applyTint() {
        // SRC_IN keeps the image's alpha and replaces its colour with the state's colour; the
        // fallback 0 is transparent, so when no state matches the image disappears.
        setColorFilter(tint.getColorForState(getDrawableState(), 0), PorterDuff.Mode.SRC_IN);
    }

}
