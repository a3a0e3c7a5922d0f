package com.dorletor.common.widget;

import android.widget.AbsListView;

/**
 * ListView scroll listener: calls the b callback when the last row comes into view, and the c
 * listener when the scroll direction changes.
 */
public class a_2 implements AbsListView.OnScrollListener {
    private final b callback;
    private c listener;
    private int lastFirstVisible;

    public a_2(b callback) {
        this.callback = callback;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null && firstVisibleItem != lastFirstVisible) {
            if (firstVisibleItem > lastFirstVisible) {
                listener.onUpScrolling();
            } else {
                listener.onDownScrolling();
            }
        }
        lastFirstVisible = firstVisibleItem;
        if (callback != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            callback.execute();
        }
    }
}
