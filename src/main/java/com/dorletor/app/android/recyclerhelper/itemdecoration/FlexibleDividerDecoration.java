/*
 * Reserves space after each list item in getItemOffsets and paints into that space in onDraw. Both
 * use the same size and visibility rules, so the drawing fills exactly the reserved gap. Only a
 * LinearLayoutManager with horizontal orientation counts as horizontal; any other manager gives
 * vertical dividers. All settings are read from the Builder passed at construction. The decoration
 * keeps that Builder, so changes made to it later reach the decoration.
 */
package com.dorletor.app.android.recyclerhelper.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider after each item of a linear list (below it in a vertical list, to its right in a
 * horizontal one). Size, colour (or drawable), margins and visibility may differ per position,
 * as the providers say. The builders in this package set it up.
 */
public class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface ColorProvider {
        int getColor(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int getDividerSize(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    public interface MarginProvider {
        int getMargin(int position, RecyclerView parent);
    }

    private final Builder builder;
    /**
     * Reused for every colour rectangle; only its colour changes.
     */
    private final Paint paint = new Paint();

    protected FlexibleDividerDecoration(Builder builder) {
        this.builder = builder;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A null or non-linear layout manager counts as vertical.
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private boolean isHidden(int position, RecyclerView parent) {
        // Views without an adapter position get no divider, and neither do positions the
        // visibility provider hides.
        return position == RecyclerView.NO_POSITION
                || (builder.visibility != null && builder.visibility.shouldHideDivider(position, parent));
    }

    /**
     * The size provider comes first, then the drawable's intrinsic height (vertical) or width
     * (horizontal), and 1 pixel when neither is set.
     */
    private int size(int position, RecyclerView parent) {
        if (builder.size != null) {
            return builder.size.getDividerSize(position, parent);
        }
        if (builder.drawable != null) {
            return isVertical(parent) ? builder.drawable.getIntrinsicHeight() : builder.drawable.getIntrinsicWidth();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isHidden(position, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical(parent)) {
            // The space goes below the item in a vertical list and to its right in a horizontal
            // one; the other sides stay 0.
            outRect.set(0, 0, 0, size(position, parent));
        } else {
            outRect.set(0, 0, size(position, parent), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        // Only attached children are visited, so dividers are drawn just for the items on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isHidden(position, parent)) {
                continue;
            }
            int start = builder.startMargin == null ? 0 : builder.startMargin.getMargin(position, parent);
            int end = builder.endMargin == null ? 0 : builder.endMargin.getMargin(position, parent);
            int size = size(position, parent);
            // For example, a vertical list with child left 0, right 500 and bottom 200, margins 16
            // and size 2 gives the rectangle (16, 200, 484, 202).
            Rect bounds = vertical
                    ? new Rect(child.getLeft() + start, child.getBottom(), child.getRight() - end, child.getBottom() + size)
                    : new Rect(child.getRight(), child.getTop() + start, child.getRight() + size, child.getBottom() - end);
            // The colour wins when both a colour and a drawable are set; with neither, the
            // reserved space stays empty.
            if (builder.color != null) {
                paint.setColor(builder.color.getColor(position, parent));
                c.drawRect(bounds, paint);
            } else if (builder.drawable != null) {
                builder.drawable.setBounds(bounds);
                builder.drawable.draw(c);
            }
        }
    }

    /**
     * Holds the settings. Without a colour or drawable nothing is drawn, the divider is only space.
     */
    public static class Builder {
        protected final Context context;
        protected SizeProvider size;
        protected ColorProvider color;
        protected Drawable drawable;
        protected VisibilityProvider visibility;
        protected MarginProvider startMargin;
        protected MarginProvider endMargin;

        public Builder(Context context) {
            this.context = context;
        }

        protected void setFixedSize(final int px) {
            // Every position gets the same size because the lambda ignores its arguments;
            // setFixedColor below works the same way for colour.
            size = (position, parent) -> px;
        }

        protected void setFixedColor(final int argb) {
            color = (position, parent) -> argb;
        }

        public RecyclerView.ItemDecoration build() {
            return new FlexibleDividerDecoration(this);
        }
    }
}
