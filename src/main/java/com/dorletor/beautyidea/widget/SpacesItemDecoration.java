/*
 * RecyclerView decoration that gives items equal left, right and bottom spacing and no top
 * spacing, with an option to strip the first item's side spacing.
 */
package com.dorletor.beautyidea.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    private ViewType viewType;

    /**
     * viewType stays null, so every item gets the side and bottom spacing; TYPE_EXCEPT_TOP gives
     * the same result.
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, ViewType viewType) {
        this.space = space;
        this.viewType = viewType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 8 and TYPE_ONLY_BOTTOM, position 0 gets (left 0, top 0, right 0, bottom 8)
        // and every other item gets (8, 0, 8, 8).
        if (viewType == ViewType.TYPE_ONLY_BOTTOM && parent.getChildLayoutPosition(view) == 0) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = space;
        } else {
            outRect.top = 0;
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        }
    }

    public enum ViewType {
        TYPE_ONLY_BOTTOM,
        TYPE_EXCEPT_TOP
    }
}
