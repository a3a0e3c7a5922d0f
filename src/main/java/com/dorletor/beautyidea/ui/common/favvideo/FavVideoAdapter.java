/*
 * Adapts a list of videos to a recycler with a footer, extending HeaderFooterAdapter. Each content
 * row is a new ItemVideoFavView, and every content row reports view type 0. Binding goes from
 * onBindViewHolder through bindItem, which fills type-0 rows with the video at that position and
 * applies the dark style when the constructor asked for it.
 */
package com.dorletor.beautyidea.ui.common.favvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter.DataViewHolder;
import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter.EmptyViewHolder;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.common.BeautyFooter;
import com.dorletor.beautyidea.ui.video.view.ItemVideoFavView;

public class FavVideoAdapter extends HeaderFooterAdapter {

    /**
     * Fixed at construction and applied to each content row as it is bound.
     */
    private boolean darkStyle;

    public FavVideoAdapter(Context context, boolean darkStyle) {
        super(context);
        this.darkStyle = darkStyle;
    }

    @Override
    protected DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        // The holder holds no view references of its own, so bindItem reads the row view back from
        // it and casts it to ItemVideoFavView.
        return new EmptyViewHolder(new ItemVideoFavView(context));
    }

    @Override
    protected int getContentType(int position) {
        return 0;
    }

    @Override
    public void bindItem(DataViewHolder holder, int position) {
        super.bindItem(holder, position);
        // Only rows whose type is 0, the value getContentType gives for every content row, are
        // cast and filled. Any other type keeps whatever the superclass bound.
        if (getItemViewType(position) == 0) {
            ItemVideoFavView videoView = (ItemVideoFavView) holder.getItemView();
            if (darkStyle) {
                videoView.setDarkStyle();
            }
            videoView.setData((BeautyVideo) getItem(position));
        }
    }

    @Override
    public View createFooterView() {
        // The footer row is a BeautyFooter built fresh each time the base adapter asks for one.
        return new BeautyFooter(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sends every position through bindItem. The cast assumes every holder this adapter
        // creates is a DataViewHolder.
        bindItem((DataViewHolder) holder, position);
    }
}
