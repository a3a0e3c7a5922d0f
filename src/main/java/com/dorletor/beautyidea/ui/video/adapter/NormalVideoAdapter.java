/*
 * Lists videos as fixed-height cards in a header/footer adapter, and every card shares one
 * parallax style object. createContentHolder builds each card and wraps it in a NormalCardHolder.
 * bindItem maps the adapter position to a video through getVideo, which removes the header offset,
 * and hands that video to the holder.
 */
package com.dorletor.beautyidea.ui.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.widget.parallax.ParallaxStyle;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.common.BeautyFooter;
import com.dorletor.beautyidea.ui.video.view.VideoNormalCard;

public class NormalVideoAdapter extends HeaderFooterAdapter {

    /**
     * Every card created by this adapter gets this same instance, so all parallax images follow
     * the same style settings.
     */
    private ParallaxStyle parallaxStyle = new ParallaxStyle();

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    public NormalVideoAdapter(Context context) {
        super(context);
    }

    public BeautyVideo getVideo(int position) {
        // With a header, adapter position 1 is data index 0; without one, the position is used
        // unchanged.
        position = getHasHeader() ? position - 1 : position;
        return (BeautyVideo) super.getItem(position);
    }

    @Override
    protected DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        VideoNormalCard videoCard = new VideoNormalCard(context);
        videoCard.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 190)
        ));
        videoCard.getScrollParallaxImageView().setParallaxStyles(parallaxStyle);
        return new NormalCardHolder(videoCard);
    }

    @Override
    public void bindItem(DataViewHolder holder, int position) {
        super.bindItem(holder, position);
        int itemViewType = getItemViewType(position);
        // getContentType returns 0 for every content position, so the content rows are the ones
        // that match here.
        if (itemViewType == 0) {
            NormalCardHolder normalCardHolder = (NormalCardHolder) holder;
            normalCardHolder.bind(getVideo(position));
        }

    }

    @Override
    public View createFooterView() {
        return new BeautyFooter(context);
    }

    @Override
    protected int getContentType(int position) {
        return 0;
    }


    class NormalCardHolder extends ClickableAdapter<DataViewHolder, BeautyVideo>.DataViewHolder<BeautyVideo> {
        private VideoNormalCard card;

        public NormalCardHolder(View view) {
            super(view);
            // The holder keeps the card view so that bind can push each video into it.
            card = (VideoNormalCard) view;
        }

        @Override
        public void bind(BeautyVideo data) {
            super.bind(data);
            card.setData(data);
        }
    }
}
