/*
 * Shows the home feed as a single vertical recycler driven by a HomePresenter. initView builds an
 * IndexAdapter with a header and a footer. loadData starts three independent presenter loads, and
 * each load's HomeView callback passes its list to the matching adapter setter. A pull to refresh
 * reruns all three loads. Only the video callback and the error callback stop the refresh
 * indicator.
 */
package com.dorletor.beautyidea.ui.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyCommercial;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.home.HomePresenter;
import com.dorletor.beautyidea.home.HomeView;
import com.dorletor.beautyidea.ui.RefreshFragment;
import com.dorletor.beautyidea.ui.index.adapter.IndexAdapter;
import com.dorletor.beautyidea.widget.DialogHelper;

import java.util.List;

public class BeautyIndexFragment extends RefreshFragment implements HomeView {

    private RecyclerView recyclerView;

    private IndexAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // loadData casts the presenter to HomePresenter, so this must keep returning one.
        return createHomePresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_fragment, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new IndexAdapter(getActivity());
        adapter.setHasHeader(true);
        adapter.setHasFooter(true);
        // Nested scrolling is turned off so the list does not pass scroll gestures to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Hands the list to the RefreshFragment base so it can track the list's scrolling.
        attachScrollListener(recyclerView);
    }

    /**
     * The three requests are not ordered, so their callbacks may arrive in any order.
     */
    @Override
    public void loadData() {
        ((HomePresenter) presenter).loadHomeVideos();
        ((HomePresenter) presenter).loadWares(1, 4);
        ((HomePresenter) presenter).loadBusIcons();
    }

    public HomePresenter createHomePresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void showError(int code, String message, Throwable e) {
        // Only the indicator is stopped. The adapter keeps whatever it last showed.
        stopRefreshing();
    }

    @Override
    public void showWares(List<BeautyWares> bws) {
        // Wares arriving do not end the refresh; that waits for the videos or an error.
        adapter.setWares(bws);
    }

    @Override
    public void showHomeVideos(List<BeautyVideo> banners, List<BeautyVideo> videos) {
        stopRefreshing();
        adapter.setBanners(banners);
        adapter.setVideos(videos);
        // Runs after every successful video load, including each refresh, and passes false to the
        // rating prompt check.
        DialogHelper.checkAndShowRate((DorletorActivity) activity, false);
    }

    @Override
    public void showBusIcons(List<BeautyCommercial> bcs) {
        // Like wares, icons update the adapter without touching the refresh indicator.
        adapter.setBusIcons(bcs);
    }

    @Override
    public void onRefresh() {
        // After the base refresh handling, all three loads are issued again.
        super.onRefresh();
        loadData();
    }
}
