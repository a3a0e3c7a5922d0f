/*
 * Titled, vertically scrolling list of recommended videos. A tap on a row posts that BeautyVideo
 * on the default EventBus, which VInfoFragment.onVideoSelected picks up to switch the video it
 * shows. setData replaces the rows rather than appending.
 */
package com.dorletor.beautyidea.ui.video.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.common.favvideo.FavVideoAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RelationVideoView extends LinearLayout implements DataBinder<List<BeautyVideo>> {
    private TextView titleView;
    private RecyclerView recyclerView;
    private FavVideoAdapter adapter;

    public RelationVideoView(Context context) {
        this(context, null);
    }

    public RelationVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelationVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_relation_video, this);
        titleView = (TextView) findViewById(R.id.txt_title);
        if (Build.VERSION.SDK_INT >= 21) {
            // for lollipop letter spacing
            titleView.setLetterSpacing(0.6f);
            // Below API 21 neither the spacing nor this text is applied, so the title keeps
            // whatever the layout gives it.
            titleView.setText("视频推荐");
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new FavVideoAdapter(context, true);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter item at the tapped position is cast to BeautyVideo, so the list must
                // hold only BeautyVideo items.
                BeautyVideo video = (BeautyVideo) adapter.getItem(position);
                EventBus.getDefault().post(video);
            }

            // Taps on a row's child views do nothing.
            @Override
            public void onItemChildClick(View view, int position) {

            }
        });
    }

    @Override
    public void setData(List<BeautyVideo> data) {
        // Clearing first makes each call replace the whole list; data is handed straight to
        // addAll.
        adapter.clear();
        adapter.addAll(data);
    }
}
