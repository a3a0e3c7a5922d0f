/*
 * Binds albums into a header/footer list in which each content row is an AlbumGridView and the
 * footer is a BeautyFooter. Adapter positions are mapped to data indexes by getAlbum, which
 * subtracts one when a header is present; getItem and bindItem both go through it, so they agree
 * on which album belongs to a row.
 */
package com.dorletor.beautyidea.ui.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.ui.album.view.AlbumGridView;
import com.dorletor.beautyidea.ui.common.BeautyFooter;

/**
 * Album list adapter; content rows use TYPE_CONTENT and each row is an AlbumGridView.
 */
public class AlbumAdapter extends HeaderFooterAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DataViewHolder) holder, position);
    }

    @Override
    public Object getItem(int position) {
        return getAlbum(position);
    }

    public AlbumAdapter(Context context) {
        super(context);
    }

    @Override
    protected ClickableAdapter.DataViewHolder createContentHolder(ViewGroup parent, int contentType) {
        AlbumGridView gridView = new AlbumGridView(context);
        // Each grid spans the list's width and sizes its height to its content;
        // RecyclerView.LayoutParams are used because the grid is the row view itself.
        gridView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AlbumViewHolder(gridView);
    }

    @Override
    public void bindItem(DataViewHolder holder, int position) {
        // Only TYPE_CONTENT rows hold albums; header and footer rows are skipped.
        if (getItemViewType(position) == TYPE_CONTENT) {
            final AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            albumViewHolder.bind(getAlbum(position));
        }
    }

    @Override
    protected int getContentType(int position) {
        return TYPE_CONTENT;
    }

    public BeautyAlbum getAlbum(int position) {
        // With a header, position 1 reads data index 0; without one, position and index are the
        // same.
        return (BeautyAlbum) super.getItem(getHasHeader() ? position - 1 : position);
    }

    class AlbumViewHolder extends ClickableAdapter<DataViewHolder, BeautyAlbum>.DataViewHolder<BeautyAlbum> {

        private AlbumGridView gridView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            gridView = (AlbumGridView) itemView;
        }

        @Override
        public void bind(BeautyAlbum data) {
            super.bind(data);
            // The holder's base bind runs first with the same album, then the grid receives it for
            // display.
            gridView.setData(data);
        }

    }

    @Override
    public View createFooterView() {
        // The footer is a BeautyFooter, shown only when AlbumFragment enables it.
        return new BeautyFooter(context);
    }
}
