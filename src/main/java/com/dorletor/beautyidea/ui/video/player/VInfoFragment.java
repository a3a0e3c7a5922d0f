/*
 * Shows one video's details in a vertical list driven by a VideoPresenter. initView reads the
 * arguments written by newInstance, builds the adapter, dividers and favorite listener, and asks
 * for the favorite state; loadData then binds the video and requests album or other videos.
 * Presenter results come back through the show callbacks, each feeding the adapter, and a
 * BeautyVideo posted on the EventBus swaps the shown video in place.
 */
package com.dorletor.beautyidea.ui.video.player;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.recyclerhelper.itemdecoration.builder.DividerBuilder;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyFavorite;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.video3.VideoPresenter;
import com.dorletor.beautyidea.video2.FavoriteView;
import com.dorletor.beautyidea.ui.video.adapter.VideoDetailAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VInfoFragment extends AbsVideoFragment implements FavoriteView {
    private RecyclerView recyclerView;
    private BeautyVideo video;
    private BeautyAlbum.Album album;

    /**
     * Both keys must match the ones initView reads back; the beans are stored as Serializable.
     */
    public static VInfoFragment newInstance(BeautyVideo video, BeautyAlbum.Album album) {
        VInfoFragment fragment = new VInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_beauty_video", video);
        args.putSerializable("extra_beauty_album", album);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every (VideoPresenter) cast in this class relies on this returning the VideoPresenter built
     * by createVideoPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return createVideoPresenter();
    }

    public VideoPresenter createVideoPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_fragment, container, false);
    }

    /**
     * Package-private so InfoDividerVisibility can read its item count; null until initView runs.
     */
    VideoDetailAdapter adapter;

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoDetailAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        DividerBuilder builder = new DividerBuilder(getActivity());
        // Dividers use a fixed size and color and are hidden after the last row.
        RecyclerView.ItemDecoration decoration = builder
                .setSizeProvider(InfoDividerSize.getInstance())
                .setColorProvider(InfoDividerColor.getInstance())
                .setVisibilityProvider(InfoDividerVisibility.create(this))
                .build();
        recyclerView.addItemDecoration(decoration);
        adapter.setListener(new VideoDetailAdapter.Listener() {
            @Override
            public void onVideoClick(BeautyVideo video) {

            }

            // An item not yet favorited sends the given id; a favorited one sends the id of the
            // favorite record the adapter holds, with isFavorite passed unchanged. Any exception
            // thrown here is printed and swallowed.
            @Override
            public void onActionClick(View view, String id, boolean isFavorite) {
                try {
                    if (presenter != null) {
                        ((VideoPresenter) presenter).updateFavorite(!isFavorite ? id : adapter.getFavorite().id, isFavorite);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Without arguments video stays null, so loadData and onVideoSelected do nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            video = (BeautyVideo) arguments.getSerializable("extra_beauty_video");
            album = (BeautyAlbum.Album) arguments.getSerializable("extra_beauty_album");
            ((VideoPresenter) presenter).checkFavorite(video.id);
        }
    }

    @Override
    public void loadData() {
        // With an album, that album's videos are requested with 1 as the first argument; without
        // one, other videos are requested by this video's id.
        if (video != null) {
            adapter.setVideo(video);
            if (album != null) {
                adapter.setAlbum(album);
                ((VideoPresenter) presenter).loadAlbumVideos(1, album.id);
            } else {
                ((VideoPresenter) presenter).loadOtherVideos(video.id);
            }
        }
    }

    @Override
    public void onPlayVideo(BeautyVideo video, BeautyAlbum.Album album, String... videoPath) {

    }

    @Override
    public void showError(int errorCode, String msg, Throwable e) {
    }

    @Override
    public void showFavorite(BeautyFavorite data) {
        Log.d("@@@", "收藏数据");
        adapter.setFavorite(data);
    }

    /**
     * Lists arriving here become the related videos and mark the album as loaded, while
     * showRelatedVideos fills the album sub-list.
     */
    @Override
    public void showVideos(List<BeautyVideo> data) {
        adapter.setRelatedVideos(data);
        adapter.setAlbumLoaded(true);
    }

    @Override
    public void showRelatedVideos(List<BeautyVideo> data) {
        adapter.setAlbumSubs(data);
    }

    /**
     * Receives each BeautyVideo posted on the EventBus on the main thread, ignoring it before any
     * video is set or when its id equals the shown one. Otherwise the favorite state is rechecked,
     * the list rebound and scrolled to the top, and other videos reloaded only without an album,
     * so an album's list is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSelected(BeautyVideo data) {
        if (video != null && !TextUtils.equals(video.id, data.id)) {
            video = data;
            ((VideoPresenter) presenter).checkFavorite(video.id);
            adapter.setVideo(video);
            recyclerView.scrollToPosition(0);
            if (album == null) {
                ((VideoPresenter) presenter).loadOtherVideos(data.id);
            }
        }
    }
}
