/*
 * Plain adapter that shows at most six videos as BeautyCard views, with no header or footer.
 * onCreateViewHolder and onBindViewHolder route to createCardHolder and bindCardHolder. Binding
 * passes only the video's icon, plus an empty second argument, to the card.
 */
package com.dorletor.beautyidea.ui.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.ui.common.BeautyCard;

public class CardAdapter extends ClickableAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardHolder((DataViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }


    public CardAdapter(Context context) {
        super(context);
    }

    public CardViewHolder createCardHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same card view.
        return new CardViewHolder(new BeautyCard(context));
    }

    public void bindCardHolder(DataViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder) holder;
        BeautyVideo beautyVideo = (BeautyVideo) getItem(position);
        viewHolder.card.setData(beautyVideo.icon, "");
        Log.d("Album", "执行到这里");
    }

    @Override
    public int getItemCount() {
        int itemCount = data.size();
        // The count is capped at six, e.g. 10 items show 6 and 4 items show 4, so data past index
        // 5 is never bound.
        return itemCount <= 6 ? itemCount : 6;
    }

    class CardViewHolder extends ClickableAdapter<DataViewHolder, BeautyVideo>.DataViewHolder<BeautyVideo> {

        public BeautyCard card;

        public CardViewHolder(View itemView) {
            super(itemView);
            card = (BeautyCard) itemView;
        }
    }

}
