/*
 * Chainable builder over FlexibleDividerDecoration.Builder that sets a divider drawable, one fixed
 * size, or a per-position colour provider; each setter returns the builder.
 */
package com.dorletor.app.android.recyclerhelper.itemdecoration.divider;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

/**
 * Dividers drawn with a drawable, or a colour given per position, of one size.
 */
public class DividerBuilder extends FlexibleDividerDecoration.Builder {

    public DividerBuilder(Context context) {
        super(context);
    }

    /**
     * The drawable is loaded from the builder's context when this is called; an unknown id throws
     * Resources.NotFoundException.
     */
    public DividerBuilder setDrawableRes(@DrawableRes int id) {
        drawable = ContextCompat.getDrawable(context, id);
        return this;
    }

    /** Space between items, in px. */
    public DividerBuilder setSpacing(int px) {
        setFixedSize(px);
        return this;
    }

    /**
     * This makes the same call as setSpacing, so the two set one value.
     */
    public DividerBuilder setSize(int px) {
        setFixedSize(px);
        return this;
    }

    public DividerBuilder setProvider(FlexibleDividerDecoration.ColorProvider provider) {
        color = provider;
        return this;
    }
}
