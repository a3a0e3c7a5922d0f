/*
 * Builder setup for dividers: Builder extends FlexibleDividerDecoration.Builder and stores size,
 * colour and margin providers in inherited fields, returning itself so calls chain. MarginProvider
 * answers per position, and marginProvider turns its left and right answers into the start and end
 * margins.
 */
package com.dorletor.app.android.recyclerhelper.itemdecoration;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Dividers below the items of a vertical list, with their own left and right margins.
 */
public class HorizontalDividerItemDecoration {

    /**
     * Both margins are asked per adapter position and list, so each divider can be inset
     * differently.
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder sizeProvider(FlexibleDividerDecoration.SizeProvider provider) {
            size = provider;
            return this;
        }

        public Builder colorProvider(FlexibleDividerDecoration.ColorProvider provider) {
            color = provider;
            return this;
        }

        /**
         * The method references read provider at once, so a null provider throws
         * NullPointerException here rather than at draw time.
         */
        public Builder marginProvider(final MarginProvider provider) {
            // Left becomes the start margin and right the end margin; nothing swaps them for
            // right-to-left layouts.
            startMargin = provider::dividerLeftMargin;
            endMargin = provider::dividerRightMargin;
            return this;
        }
    }
}
