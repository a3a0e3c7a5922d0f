/*
 * Base fragment that delays loading until its view exists and it is visible to the user.
 * Subclasses build the layout in createView, wire it in initView and fetch data in loadData.
 * onViewCreated and setUserVisibleHint both call lazyLoad, so whichever of the two comes last
 * starts the load, once. Subclasses report completion through setDataLoaded. The fragment is
 * registered with the greenrobot EventBus from onCreate to onDestroy, and it passes hidden, pause
 * and resume events to VdsAgent.
 */
package com.dorletor.app.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.widget.EmptyLoading;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * base fragment with lazy loading
 */
@Instrumented
public abstract class DorletorFragment extends Fragment {

    protected View rootView;

    public Activity activity;

    private static final String TAG = "DorletorFragment";

    protected EmptyLoading loadingView;

    /**
     * True while a loadData call is outstanding, so that repeated visibility changes do not start
     * a second load; setDataLoaded clears it.
     */
    protected boolean loadRequested;

    /**
     * While true, shouldLoad returns false, so no further loads start until a subclass passes
     * false to setDataLoaded.
     */
    protected boolean dataLoaded;

    protected boolean visibleToUser;

    /**
     * Keeps loadData from running before initView, because a pager can set the visible hint before
     * the view is created.
     */
    protected boolean viewCreated;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView must return a non-null view, since the next lines call methods on it.
        rootView = createView(inflater, container, savedInstanceState);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // A new loading view is made for each created view; toggleLoading does nothing while this
        // is still null.
        loadingView = new EmptyLoading(activity);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Set only after initView, so that loadData always finds initialised views.
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Covers the case where the view already exists and the fragment becomes visible later.
        lazyLoad();
    }

    private void lazyLoad() {
        if (shouldLoad()) {
            loadRequested = true;
            loadData();
        }
    }

    private boolean shouldLoad() {
        // Example: the view is created while the hint is false, so nothing loads; the hint turns
        // true, so loadData runs once; a second true hint arrives while loadRequested is set, so
        // it is ignored.
        return viewCreated
                && getUserVisibleHint()
                && !dataLoaded
                && !loadRequested;
    }

    /**
     * Passing false, for instance after a failed load, lets the next visible-and-created event
     * load again, because the request flag is also cleared.
     */
    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
        clearLoadRequested();
    }

    private void clearLoadRequested() {
        loadRequested = false;
    }

    /**
     * True only for a non-null list that holds at least one element.
     */
    public boolean isNotEmpty(List<?> lists) {
        return null != lists && lists.size() > 0;
    }

    public void toggleLoading(boolean loading) {
        if (loadingView != null) {
            if (loading) {
                loadingView.show();
            } else {
                loadingView.hide();
            }
        }
    }

    public void onStateChanged(boolean loading, int recordCount) {
        if (loadingView == null || loading) {
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so that a destroyed fragment no longer
        // receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String qu) {
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    public abstract void loadData();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

}
