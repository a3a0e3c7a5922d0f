package com.dorletor.app.android.recyclerhelper.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Headers over groups of list items: items with the same header id form one group.
 */
public interface StickyHeaderAdapter {
    RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    long getHeaderId(int position);
}
