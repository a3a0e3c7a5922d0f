package com.dorletor.app.android.recyclerhelper.refresh;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.loadmore.LoadMoreHelper;

/**
 * The paging helper (LoadMoreHelper) under the names the profile lists use: shouldLoad() asks for
 * the next page, refresh() marks a load, stop() ends it, setEmpty(true) says nothing more comes.
 */
public class RefreshHelper {

    public interface OnRefreshListener {
        void shouldLoad();
    }

    private final LoadMoreHelper helper;

    private RefreshHelper(LoadMoreHelper helper) {
        this.helper = helper;
    }

    public static RefreshHelper attach(RecyclerView recyclerView, final OnRefreshListener listener) {
        return new RefreshHelper(LoadMoreHelper.create(recyclerView, listener::shouldLoad));
    }

    public void refresh() {
        helper.markLoading();
    }

    public void stop() {
        helper.finishLoad();
    }

    public void setEmpty(boolean empty) {
        helper.setLoadEnd(empty);
    }
}
