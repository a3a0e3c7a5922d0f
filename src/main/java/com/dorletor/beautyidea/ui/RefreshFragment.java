/*
 * Wraps each subclass's content view in a BeautyRefreshLayout and tracks whether a pull-to-refresh
 * is under way. onCreateView builds the layout and nests the view returned by createView inside
 * it. onRefresh sets the public refreshing flag; subclasses read it when data arrives and clear it
 * through stopRefreshing. attachScrollListener lets the pull gesture work only while the list's
 * first child is not scrolled above the top edge.
 */
package com.dorletor.beautyidea.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.fragment.DorletorPresenterFragment;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.widget.BeautyRefreshLayout;

/**
 * 封装了刷新控件
 */

public abstract class RefreshFragment< T extends BasePresenter> extends DorletorPresenterFragment< T> implements SwipeRefreshLayout.OnRefreshListener {

    public boolean refreshing;
    private SwipeRefreshLayout refreshLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new BeautyRefreshLayout(getActivity());
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);
        // The same 85 dp is used as the pull distance that triggers a refresh and as the spinner's
        // end offset, converted to pixels for the screen density.
        refreshLayout.setDistanceToTriggerSync(DensityUtils.dpToPx(activity, 85));
        refreshLayout.setProgressViewOffset(true, 0, DensityUtils.dpToPx(activity, 85));
        refreshLayout.addView(createView(inflater, container, savedInstanceState));
        return refreshLayout;
    }

    public void setRefreshEnabled(boolean enabled) {
        // refreshLayout stays null until onCreateView runs, so calls made before then do nothing.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    public void startRefreshing() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    public void stopRefreshing() {
        // The flag is cleared even when the spinner is already hidden, so a later result is not
        // handled as a refresh.
        refreshing = false;
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void attachScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no children the top stays 0 and refresh remains enabled. A first child
                // partly scrolled off screen has a negative top, e.g. -40, which disables refresh.
                int firstItemTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstItemTop = recyclerView.getChildAt(0).getTop();
                }
                setRefreshEnabled(firstItemTop >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Subclasses that override this must call super so the flag is set before they reload.
        refreshing = true;
    }
}
