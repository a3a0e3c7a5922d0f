/*
 * Chainable builder over FlexibleDividerDecoration.Builder: each setter stores one per-position
 * provider, for size, colour or visibility, in an inherited field and returns the builder. Calling
 * a setter again replaces the provider it stored before.
 */
package com.dorletor.app.android.recyclerhelper.itemdecoration.builder;

import android.content.Context;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

/**
 * Dividers with size, colour and visibility given per position.
 */
public class DividerBuilder extends FlexibleDividerDecoration.Builder {

    /**
     * The context goes straight to the base builder.
     */
    public DividerBuilder(Context context) {
        super(context);
    }

    public DividerBuilder setSizeProvider(FlexibleDividerDecoration.SizeProvider provider) {
        size = provider;
        return this;
    }

    public DividerBuilder setColorProvider(FlexibleDividerDecoration.ColorProvider provider) {
        color = provider;
        return this;
    }

    public DividerBuilder setVisibilityProvider(FlexibleDividerDecoration.VisibilityProvider provider) {
        visibility = provider;
        return this;
    }
}
