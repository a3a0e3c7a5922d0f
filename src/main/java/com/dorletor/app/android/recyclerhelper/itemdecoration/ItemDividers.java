package com.dorletor.app.android.recyclerhelper.itemdecoration;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Dividers of one colour whose height (vertical list) or width (horizontal list) is given per
 * position.
 */
public class ItemDividers {

    public interface SizeProvider {
        int getHeight(int position, RecyclerView parent);

        int getWidth(int position, RecyclerView parent);
    }

    public static class DividerBuilder extends FlexibleDividerDecoration.Builder {

        public DividerBuilder(Context context) {
            super(context);
        }

        public DividerBuilder color(int argb) {
            setFixedColor(argb);
            return this;
        }

        public DividerBuilder sizeProvider(final SizeProvider provider) {
            size = (position, parent) -> parent.getLayoutManager() instanceof LinearLayoutManager
                    && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL
                    ? provider.getWidth(position, parent) : provider.getHeight(position, parent);
            return this;
        }

        /** The kind of divider; 1, the only kind, is a divider after each item. */
        public DividerBuilder type(int type) {
            return this;
        }
    }
}
