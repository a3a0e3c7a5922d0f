/*
 * A vertical list of an album's videos under a title and description, backed by a FavVideoAdapter.
 * setBeautyAlbum fills the texts and setData replaces the list; the two are independent and can be
 * called in either order. Clicking a row of view type 0 posts its BeautyVideo on the default
 * EventBus, so the reaction happens in whichever subscriber is registered there.
 */
package com.dorletor.beautyidea.ui.album.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.common.favvideo.FavVideoAdapter;
import com.dorletor.beautyidea.ui.video.adapter.VideoDetailAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumSubsView extends LinearLayout {

    private TextView                    titleView;
    private TextView                    descView;
    private Button                      moreButton;
    private RecyclerView                recyclerView;
    private FavVideoAdapter             adapter;
    private VideoDetailAdapter          detailAdapter;
    private BeautyAlbum                 album;
    private GridLayoutManager           layoutManager;

    public AlbumSubsView(Context context) {
        this(context, null);
    }

    public AlbumSubsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumSubsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        View view = inflate(context, R.layout.item_album_player_style, this);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        descView = (TextView) view.findViewById(R.id.txt_desc);
        moreButton = (Button) view.findViewById(R.id.btn_more);
        moreButton.setVisibility(View.GONE);


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // The list runs vertically, one video per row, instead of the grid used by AlbumGridView.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(llm);
        adapter = new FavVideoAdapter(context, true);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only type 0 rows are cast to BeautyVideo; clicks on rows of any other view type
                // are ignored.
                int type = adapter.getItemViewType(position);
                if (type == 0) {
                    BeautyVideo video = (BeautyVideo) adapter.getItem(position);
                    EventBus.getDefault().post(video);
                }
            }

            @Override
            public void onItemChildClick(View view, int position) {
            }
        });


    }

    /**
     * An empty or null name or description leaves the previous text in place, with no fallback
     * text. A null argument throws inside the try and is swallowed without logging.
     */
    public void setBeautyAlbum(BeautyAlbum.Album data ){

        try {
            if (!TextUtils.isEmpty(data.name)) {
                titleView.setText(data.name);
            }
            if (!TextUtils.isEmpty(data.des)) {
                descView.setText(data.des);
            }
        }catch (Exception e){

        }

    }

    /**
     * The old items are cleared before the new ones are added, so the list shows only this call's
     * videos. The footer is enabled after the items are added, and any exception is printed.
     */
    public void setData(List<BeautyVideo> data) {
        try {

            adapter.clear();
            adapter.addAll(data);
            adapter.setHasFooter(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
