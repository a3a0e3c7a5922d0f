/*
 * Compares each callback's first visible row with the one before to tell the scroll direction. The
 * load-more callback fires on every callback while the last row is in view, not only once.
 */
package com.dorletor.common.widget;

import android.widget.AbsListView;

/**
 * ListView scroll listener: calls the LoadMoreCallback when the last row comes into view, and the
 * OnDetectScrollListener when the scroll direction changes.
 */
public class DetectScrollListener implements AbsListView.OnScrollListener {
    private final LoadMoreCallback callback;
    private OnDetectScrollListener listener;
    private int lastFirstVisible;

    public DetectScrollListener(LoadMoreCallback callback) {
        this.callback = callback;
    }

    public void setOnDetectScrollListener(OnDetectScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null && firstVisibleItem != lastFirstVisible) {
            // A larger first visible row means the content moved up, so going from row 3 to row 5
            // calls onUpScrolling.
            if (firstVisibleItem > lastFirstVisible) {
                listener.onUpScrolling();
            } else {
                listener.onDownScrolling();
            }
        }
        // This is stored even with no listener set, so a listener added later compares against the
        // current row.
        lastFirstVisible = firstVisibleItem;
        // For example, first row 8 plus 4 visible rows reaches 12 total rows and fires; an empty
        // list never fires.
        if (callback != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            callback.execute();
        }
    }
}
