/*
 * Shows albums in a paged vertical list with pull-to-refresh and load-more. initView sets up the
 * list, its divider providers and the LoadMoreHelper, then requests page 1 through AlbumPresenter,
 * which answers with showAlbums or showError. The page counter moves forward only after a
 * non-empty result, and onRefresh resets it to 1. The refreshing flag inherited from
 * RefreshFragment makes showAlbums clear the old rows before adding new ones. The static divider
 * helpers are called back by the three Album divider provider classes.
 */
package com.dorletor.beautyidea.ui.album;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.itemdecoration.builder.DividerBuilder;
import com.dorletor.app.android.recyclerhelper.loadmore.LoadMoreHelper;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.item.album.AlbumPresenter;
import com.dorletor.beautyidea.item.album.AlbumView;
import com.dorletor.beautyidea.ui.RefreshFragment;
import com.dorletor.beautyidea.ui.album.adapter.AlbumAdapter;

import java.util.List;

public class AlbumFragment extends RefreshFragment< AlbumPresenter> implements LoadMoreHelper.LoadMoreListener, AlbumView {

    AlbumAdapter adapter;

    private RecyclerView recyclerView;
    private LoadMoreHelper loadMoreHelper;
    private int page = 1;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_fragment, container, false);
    }

    @Override
    public void initView(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        //设置管理器
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //设置适配器
        adapter = new AlbumAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerBuilder(activity)
                .setSizeProvider(AlbumDividerSize.create(this))
                .setColorProvider(AlbumDividerColor.getInstance())
                .setVisibilityProvider(AlbumDividerVisibility.create(this))
                .build()
        );

        // With a header, the adapter maps every position to data index position minus one (see
        // AlbumAdapter.getAlbum).
        adapter.setHasHeader(true);

        loadRequested = true;
        recyclerView.getLayoutManager().setItemPrefetchEnabled(true);
        // The fragment passes itself as the LoadMoreListener; onLoadMore then marks loading and
        // requests the current page.
        loadMoreHelper = LoadMoreHelper.create(recyclerView, this);
        attachScrollListener(recyclerView);
        loadData();
    }

    // 分隔线尺寸：第一项为 0
    static int dividerSize(AlbumFragment fragment, int position, RecyclerView parent) {
        return position == 0 ? 0 : DensityUtils.dpToPx(fragment.activity, 0);
    }

    static int dividerColor(int position, RecyclerView parent) {
        return 0xFFEEEEEE;
    }

    // 最后一项返回 false
    static boolean isNotLastItem(AlbumFragment fragment, int position, RecyclerView parent) {
        return position != fragment.adapter.getItemCount() - 1;
    }

    @Override
    public void loadData() {
        presenter.loadAlbums(page);
    }

    @Override
    public AlbumPresenter createPresenter() {
        return new AlbumPresenter(this);
    }

    @Override
    public void showAlbums(List<BeautyAlbum> albumList) {
        // A refresh result replaces the list, so the old rows are cleared before this page is
        // added.
        if (refreshing) {
            adapter.clear();
            stopRefreshing();
        }
        loadMoreHelper.finishLoad();

        if (albumList == null || albumList.isEmpty()) {
            // An empty result keeps page unchanged unless no rows are loaded at all, in which case
            // it goes back to 1. The footer is shown only when earlier rows exist.
            loadMoreHelper.markLoading();

            adapter.setHasFooter(adapter.getData().size() > 0);

            page = adapter.getData().size() == 0 ? 1 : page;
        } else {
            // page advances only here, e.g. after page 1 arrives the next onLoadMore asks for page
            // 2.
            page++;
            setDataLoaded(isNotEmpty(albumList));

            loadMoreHelper.finishLoad();


            adapter.addAll(albumList);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // page is reset before loadData so the refresh asks for the first page.
        page=1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadMoreHelper.markLoading();
        loadData();
    }

    @Override
    public void showError(int code, String message, Throwable exception) {
        // A failure ends both the refresh spinner and the load-more state and leaves page
        // unchanged, so the next request asks for the same page again.
        stopRefreshing();
        loadMoreHelper.finishLoad();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };



}
