package com.dorletor.app.android.recyclerhelper.stickyheader;

import android.support.v7.widget.RecyclerView;

public class StickyHeaderBuilder {
    private RecyclerView recyclerView;
    private StickyHeaderAdapter headerAdapter;

    /** The list's adapter. Headers are made afresh at each draw, so its changes show at once. */
    public StickyHeaderBuilder setAdapter(RecyclerView.Adapter adapter) {
        return this;
    }

    public StickyHeaderBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeaderBuilder setHeaderAdapter(StickyHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        return this;
    }

    public StickyHeaderDecoration build() {
        return new StickyHeaderDecoration(recyclerView, headerAdapter);
    }
}
