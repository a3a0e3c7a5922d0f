/*
 * A Builder on top of FlexibleDividerDecoration's Builder that takes a colour provider and a
 * visibility filter. It uses one margin provider for both the start and end inset of each divider.
 * build comes from the base builder.
 */
package com.dorletor.app.android.recyclerhelper.itemdecoration;

import android.content.Context;

/**
 * Dividers inset by the same margin at both ends, with colour and visibility given per position.
 */
public class DividerDecoration {

    public static class Builder extends FlexibleDividerDecoration.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder margin(FlexibleDividerDecoration.MarginProvider provider) {
            startMargin = provider;
            endMargin = provider;
            return this;
        }

        public Builder color(FlexibleDividerDecoration.ColorProvider provider) {
            color = provider;
            return this;
        }

        public Builder filter(FlexibleDividerDecoration.VisibilityProvider provider) {
            visibility = provider;
            return this;
        }
    }
}
