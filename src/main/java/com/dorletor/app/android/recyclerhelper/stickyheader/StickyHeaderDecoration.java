/*
 * Draws group headers over a RecyclerView. getItemOffsets leaves room above each item whose header
 * id differs from the item before it. onDrawOver paints headers into that room, keeps the first
 * visible child's header at the top, and lets the next group's header push it up. header()
 * creates, binds, measures and lays out a fresh header view each time it is asked.
 */
package com.dorletor.app.android.recyclerhelper.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a header above the first item of each group, and keeps the header of the group at the
 * top of the list in place while the group scrolls under it.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final RecyclerView recyclerView;
    private final StickyHeaderAdapter headerAdapter;

    StickyHeaderDecoration(RecyclerView recyclerView, StickyHeaderAdapter headerAdapter) {
        this.recyclerView = recyclerView;
        this.headerAdapter = headerAdapter;
    }

    /**
     * Position 0 always starts a group; for example, ids 7, 7, 9 start groups at positions 0 and
     * 2.
     */
    private boolean startsGroup(int position) {
        return position == 0 || headerAdapter.getHeaderId(position) != headerAdapter.getHeaderId(position - 1);
    }

    /** The header of the item at position, bound and laid out at the list's width. */
    private View header(int position) {
        // A new holder of view type 0 is made on every call, so adapter changes show at the next
        // layout or draw.
        RecyclerView.ViewHolder holder = headerAdapter.onCreateHeaderViewHolder(recyclerView, 0);
        headerAdapter.onBindHeaderViewHolder(holder, position);
        View view = holder.itemView;
        // Measuring below reads the height from the layout params, so a header view without params
        // gets match-parent, wrap-content.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        // Width is exact at the list's inner width; height comes from an unspecified spec, so a
        // wrap-content header takes its natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, view.getLayoutParams().height));
        // Layout gives getHeight() a value; onDrawOver positions the header by translating the
        // canvas.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private int headerHeight(View header) {
        // A gone header takes no space.
        return header.getVisibility() == View.GONE ? 0 : header.getHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Children with no adapter position get no offset.
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.set(0, headerHeight(header(position)), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first visible child gets a header even in the middle of a group, because its
            // header is the sticky one.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = header(position);
            if (header.getVisibility() == View.GONE) {
                continue;
            }
            // This places the header just above its item, in the space getItemOffsets reserved.
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // The top header sticks, and is pushed up by the next group's header.
                top = Math.max(0, top);
                View next = i + 1 < parent.getChildCount() ? parent.getChildAt(i + 1) : null;
                int nextPosition = next == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(next);
                if (nextPosition != RecyclerView.NO_POSITION && startsGroup(nextPosition)) {
                    // Example: a 40 px header, with the next group's item at top 60 and its 40 px
                    // header: min(0, 60 - 40 - 40) = -20, so the sticky header slides up 20 px.
                    top = Math.min(top, next.getTop() - headerHeight(header(nextPosition)) - header.getHeight());
                }
            }
            // save and restore keep this header's translation from moving the next one.
            canvas.save();
            // The left padding is added here because header() laid the view out at x 0.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
