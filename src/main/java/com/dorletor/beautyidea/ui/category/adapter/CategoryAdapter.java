/*
 * Shows categories as image cards in a list that can have a header and ends with a BeautyFooter
 * row. Every content row is a BeautyCard. Binding finds the category for a list position, shifting
 * it down by one when a header is present, and gives the card a thumbnail URL and the category
 * name. getItem and onBindViewHolder both go through getCategoryAt and bindItem, so every position
 * lookup uses the same header offset.
 */
package com.dorletor.beautyidea.ui.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.beautyidea.bean.BeautyCategory;
import com.dorletor.beautyidea.ui.common.BeautyCard;
import com.dorletor.beautyidea.ui.common.BeautyFooter;

/**
 * @description: 分类Adapter类
 */
public class CategoryAdapter extends HeaderFooterAdapter {
    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        // Each content row gets a new BeautyCard as its item view, and CategoryViewHolder casts it
        // back to a BeautyCard.
        return new CategoryViewHolder(new BeautyCard(context));
    }

    @Override
    public void bindItem(DataViewHolder itemHolder, int position) {
        // Header and footer rows also pass through here but are left untouched; only content rows
        // are bound.
        if (getItemViewType(position) == TYPE_CONTENT) {
            CategoryViewHolder holder = (CategoryViewHolder) itemHolder;
            BeautyCategory category = getCategoryAt(position);
            // The category icon becomes a 680 by 460 thumbnail URL, and BeautyCard.setData resizes
            // that URL again before loading it.
            String thumbCover = AppUtils.makeThumbnailUrl(category.icon, 680, 460);
            holder.cardView.setData(thumbCover, category.name);
        }
    }

    @Override
    public View createHeaderView() {
        return super.createHeaderView();
    }

    @Override
    public View createFooterView() {
        return new BeautyFooter(context);
    }

    @Override
    protected int getContentType(int position) {
        return TYPE_CONTENT;
    }

    public BeautyCategory getCategoryAt(int position) {
        // With a header, list position 3 maps to data index 2; without one it stays 3. This calls
        // super.getItem because this class's own getItem calls back into this method.
        return (BeautyCategory) super.getItem(getHasHeader() ? position - 1 : position);
    }

    class CategoryViewHolder extends ClickableAdapter<DataViewHolder, BeautyCategory>.DataViewHolder<BeautyCategory> {
        public BeautyCard cardView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.cardView = (BeautyCard) itemView;
        }

        @Override
        public void bind(BeautyCategory data) {
        }
    }


    @Override
    public Object getItem(int position) {
        return getCategoryAt(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is cast to DataViewHolder and sent through bindItem, so the content-type
        // check and header offset apply to it.
        bindItem((DataViewHolder) holder, position);
    }
}
