/*
 * Button helpers that set the text together with one icon, at its intrinsic size, on the left or
 * the right.
 */
package com.dorletor.app.android.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A flat button whose text may carry an icon beside it.
 */
public class IOSButton extends AppCompatButton {

    public IOSButton(Context context) {
        super(context);
    }

    public IOSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableLeftText(@StringRes int text, @DrawableRes int icon) {
        setText(text);
        // This call replaces all four compound drawables, so setting a left icon removes any right
        // one and the other way round.
        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), icon), null, null, null);
    }

    /**
     * Takes the text itself, where the left variant takes a string resource.
     */
    public void setDrawableRightText(CharSequence text, @DrawableRes int icon) {
        setText(text);
        setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), icon), null);
    }
}
