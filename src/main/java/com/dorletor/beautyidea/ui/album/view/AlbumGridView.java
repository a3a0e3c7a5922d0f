/*
 * A compound view that shows one album as a title, a description and a grid of video cards.
 * initView inflates the layout and wires a grid RecyclerView to a CardAdapter, and setData fills
 * the texts and replaces the adapter's contents. The column count is chosen per album in setData,
 * while the span lookup reads the adapter's item count at layout time. Clicking a card opens that
 * video with the album stored by the last setData, so setData must run before any click is
 * handled.
 */
package com.dorletor.beautyidea.ui.album.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.beautyidea.ui.album.adapter.CardAdapter;
import com.dorletor.beautyidea.widget.SpacesItemDecoration;

public class AlbumGridView extends LinearLayout implements DataBinder<BeautyAlbum> {

    private TextView                    titleView;
    private TextView                    descView;
    private Button                      moreButton;
    private RecyclerView                recyclerView;
    private CardAdapter                 adapter;
    private BeautyAlbum                 album;
    private GridLayoutManager           layoutManager;

    public AlbumGridView(Context context) {
        this(context, null);
    }

    public AlbumGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumGridView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        View view = inflate(context, R.layout.item_album, this);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        descView = (TextView) view.findViewById(R.id.txt_desc);
        moreButton = (Button) view.findViewById(R.id.btn_more);
        // The button stays hidden; if it is ever shown, its listener only displays a fixed toast.
        moreButton.setVisibility(View.GONE);
        moreButton.setText("更多");
        moreButton.setOnClickListener(ComingSoonClickListener.create(context));


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Three columns is only the starting value, since setData resets the span count for each
        // album.
        layoutManager = new GridLayoutManager(getContext(), 3);

        recyclerView.setLayoutManager(layoutManager);

        // Example with 5 videos and 3 columns: card 0 spans 2 and card 1 fills the first row, then
        // cards 2 to 4 fill the second row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first card takes two columns once there are more than four items
                return adapter.getItemCount() > 4 && position == 0 ? 2 : 1;
            }
        });
        // 3dp is converted to pixels so the gap between cards scales with screen density.
        int spacingInPixels = DensityUtils.dipToPx(context, 3.0F);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        adapter = new CardAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getContext must be an Activity or the cast throws, and album must already be set
                // by setData, or reading basAlbum fails.
                Navigator.openVideoInAlbum((Activity) getContext(), (BeautyVideo) adapter.getItem(position), album.basAlbum);
            }

            @Override
            public void onItemChildClick(View view, int position) {
            }
        });


    }

    @Override
    public void setData(BeautyAlbum data) {
        // A null album is ignored, so the previous album stays on screen.
        if (data != null) {
            // Any exception, such as a null basAlbum or basVideosList, is printed and the
            // remaining steps are skipped, which can leave the view half updated.
            try {

                // The album is stored first so card clicks refer to this album even if a later
                // step fails.
                this.album = data;
                if (!TextUtils.isEmpty(data.basAlbum.name)) {
                    titleView.setText(data.basAlbum.name);
                } else {
                    titleView.setText("这是一个不错的集子...");
                }
                if (!TextUtils.isEmpty(data.basAlbum.des)) {
                    descView.setText(data.basAlbum.des);
                } else {
                    descView.setText("文案君在哪里...");
                }

                int size = data.basVideosList.size();
                // The adapter is cleared first, so an empty list shows none of the previous
                // album's videos.
                adapter.clear();
                if (size == 0) return;

                // Even counts use 2 columns and odd counts use 3. For example, 4 videos give two
                // rows of two and 3 videos give one row of three; with 6 videos card 0 spans both
                // columns.
                if (size % 2 == 0) {
                    layoutManager.setSpanCount(2);
                } else {
                    layoutManager.setSpanCount(3);
                }

                adapter.addAll(data.basVideosList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
