/*
 * Adapts a list of BeautyVideo items to VideoBannerCard rows, with a thin blank view as the
 * footer. Every content row reports view type 0, and only type-0 rows are bound. Items are looked
 * up through getVideo, which shifts the position back by one when a header is on. The overridden
 * getItem also routes through getVideo, so every lookup gets the same shift.
 */
package com.dorletor.beautyidea.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter.DataViewHolder;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.video.view.VideoBannerCard;

public class VideoBannerAdapter extends HeaderFooterAdapter {

    public VideoBannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        VideoBannerCard card = new VideoBannerCard(context);
        // A plain DataViewHolder is enough; binding reads the card back through getItemView.
        return new DataViewHolder(card);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds cards directly and skips bindItem, so header and footer rows are left as created.
        if (getItemViewType(position) == 0) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            VideoBannerCard card = (VideoBannerCard) dataHolder.getItemView();
            card.setData(getVideo(position));
        }
    }

    @Override
    protected int getContentType(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Overriding getItem means anything that asks for an item by adapter position gets the
        // header-adjusted video.
        return getVideo(position);
    }

    public BeautyVideo getVideo(int position) {
        // With a header, adapter position 1 reads data index 0, position 2 reads index 1, and so
        // on. Without a header the position is used as is.
        return (BeautyVideo) super.getItem(getHasHeader() ? (position - 1) : position);
    }

    @Override
    public View createFooterView() {
        View footerView = new View(context);
        // The footer is a blank view 0.5dp wide and as tall as its parent, converted from dp to
        // pixels for the current screen density.
        int width = DensityUtils.dpToPx(context, 0.5f);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(
                width, ViewGroup.LayoutParams.MATCH_PARENT));
        return footerView;
    }
}
