package com.dorletor.common.widget.viewpagerHeader.a;

import android.view.MotionEvent;
import android.widget.AbsListView;

/** Tells whether a list is being dragged: it is when it can still scroll up. */
public class AbsListViewDelegate {
    public boolean isViewBeingDragged(MotionEvent event, AbsListView view) {
        return view != null && view.getChildCount() > 0
                && (view.getFirstVisiblePosition() > 0 || view.getChildAt(0).getTop() < view.getPaddingTop());
    }
}
