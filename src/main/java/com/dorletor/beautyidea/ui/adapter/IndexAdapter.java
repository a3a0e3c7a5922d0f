/*
 * Feeds a RecyclerView with cards for a list of Resources kept in memory. addData appends and
 * cleanAdapter empties the list, each followed by notifyDataSetChanged so every card is redrawn.
 * onCreateViewHolder inflates a card and its ViewHolder finds the views once; onBindViewHolder
 * then fills title, description, counts and cover for the position.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.common.util.AppUtils;
import com.dorletor.common.widget.parallaxView.PEWImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ViewHolder> {

    private Context mContext;

    private ArrayList<Resources> resourceses;

    public IndexAdapter(Context context) {
        this.mContext = context;
        resourceses = new ArrayList<Resources>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(parent.getContext(), R.layout.item_resources_intro, null);
        ViewHolder holder = new ViewHolder(mContext, convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Resources resource = this.getItem(position);
        holder.resource_item_title.setText(resource.getTitle());
        holder.resource_item_desc.setText(resource.getDescription());
        // Counts show as text with a suffix, e.g. 12 views become "12次浏览"; the view named
        // resource_item_date shows the comment count.
        holder.resource_item_viewcount.setText(resource.getViewCount() + "次浏览");
        holder.resource_item_date.setText(resource.getCommentcount() +"次评论");
        // The cover loads thumbnailV2 only, with no fallback to the plain thumbnail.
        ImageLoader.getInstance().displayImage(resource.getThumbnailV2(),holder.resource_item_cover, AppUtils.getImageOptions(mContext));
    }

    @Override
    public int getItemCount() {
        return this.resourceses.size();
    }

    /**
     * Appends to the current list, so pages stack in call order; call cleanAdapter first to
     * replace the data.
     */
    public void addData(ArrayList<Resources> list){
        this.resourceses.addAll(list);
        this.notifyDataSetChanged();
    }

    public void cleanAdapter(){
        this.resourceses.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException, as ArrayList.get does.
     */
    public Resources getItem(int position) {
        return resourceses.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public PEWImageView resource_item_cover;

        public TextView resource_item_title;

        public TextView resource_item_viewcount;

        public TextView resource_item_desc;

        public TextView resource_item_date;

        public ViewHolder(Context context,View itemView) {
            super(itemView);
            resource_item_cover = (PEWImageView) itemView.findViewById(R.id.resource_item_cover);
            // The scroll factor and the comment count's typeface are set once per holder, not on
            // every bind.
            resource_item_cover.setScrollSpaceY(1.8f);
            resource_item_title = (TextView) itemView.findViewById(R.id.resource_item_title);
            resource_item_viewcount = (TextView) itemView.findViewById(R.id.resource_item_viewcount);
            resource_item_desc = (TextView) itemView.findViewById(R.id.resource_item_desc);
            resource_item_date = (TextView) itemView.findViewById(R.id.resource_item_date);
            Typeface noticeTypeface = AppUtils.getTypeface(context);
            resource_item_date.setTypeface(noticeTypeface);
        }
    }
}
