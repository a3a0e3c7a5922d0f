package com.dorletor.app.android.recyclerhelper.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled to its last item, unless a page is loading or
 * the last page has come. The listener marks the load with markLoading() and ends it with
 * finishLoad(); setLoadEnd(true) says there is nothing more.
 */
public class LoadMoreHelper extends RecyclerView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private final LoadMoreListener listener;
    private boolean loading;
    private boolean loadEnd;

    private LoadMoreHelper(LoadMoreListener listener) {
        this.listener = listener;
    }

    public static LoadMoreHelper create(RecyclerView recyclerView, LoadMoreListener listener) {
        LoadMoreHelper helper = new LoadMoreHelper(listener);
        recyclerView.addOnScrollListener(helper);
        return helper;
    }

    public void markLoading() {
        loading = true;
    }

    public void finishLoad() {
        loading = false;
    }

    public void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (loading || loadEnd || (dx == 0 && dy == 0)) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager && manager.getItemCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            listener.onLoadMore();
        }
    }
}
