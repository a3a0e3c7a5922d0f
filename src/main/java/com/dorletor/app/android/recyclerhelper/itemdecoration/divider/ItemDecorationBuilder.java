/*
 * Chainable builder over FlexibleDividerDecoration.Builder that sets one divider size in px and
 * one ARGB colour through the base builder's setters.
 */
package com.dorletor.app.android.recyclerhelper.itemdecoration.divider;

import android.content.Context;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

/**
 * Dividers of one size and one colour.
 */
public class ItemDecorationBuilder extends FlexibleDividerDecoration.Builder {

    public ItemDecorationBuilder(Context context) {
        super(context);
    }

    public ItemDecorationBuilder setSpace(int px) {
        setFixedSize(px);
        return this;
    }

    /**
     * argb is a packed colour int, not a resource id.
     */
    public ItemDecorationBuilder setColor(int argb) {
        setFixedColor(argb);
        return this;
    }
}
