/*
 * Adapts a wares list to WaresCard rows and never shows more than four items. Each content holder
 * is a WaresHolder that keeps the card already cast. Binding goes from onBindViewHolder through
 * bindItem, which reads the item at that position and passes it to the card.
 */
package com.dorletor.beautyidea.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter.DataViewHolder;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.ui.wares.view.WaresCard;

public class WaresAdapter extends HeaderFooterAdapter {

    public WaresAdapter(Context context) {
        super(context);
    }

    @Override
    protected DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        return new WaresHolder(new WaresCard(context));
    }

    @Override
    protected int getContentType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is bound as content. This fits because the count covers data items only.
        bindItem((DataViewHolder) holder, position);
    }

    @Override
    public void bindItem(DataViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The cast holds because createContentHolder is the only place holders are built here, and
        // each one is a WaresHolder.
        WaresHolder waresHolder = (WaresHolder) holder;
        waresHolder.card.setData((BeautyWares) getItem(position));
    }

    @Override
    public int getItemCount() {
        // Counts data items only, so header and footer rows are not added. With 7 items the count
        // is 4; with 3 it is 3; with none it is 0.
        int count = data.size();
        return count <= 4 ? count : 4;
    }

    class WaresHolder extends DataViewHolder {

        /**
         * The row view cast once at construction, so binding needs no further cast.
         */
        public WaresCard card;

        public WaresHolder(View itemView) {
            super(itemView);
            card = (WaresCard) itemView;
        }
    }
}
