/*
 * Lists Resources in a ListView using the same card layout as the cursor-based list, filling each
 * row with a thumbnail, title, comment count, view count and formatted duration. The rows come
 * from an in-memory list that addData appends to and cleanAdapter empties, each followed by a
 * redraw. getView reuses recycled rows through a ViewHolder stored in the view tag. Any error
 * while binding is printed, and the row is returned as far as it got.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Resources;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BaseListItemAdapter extends BaseAdapter {
    /**
     * Starts empty; only addData and cleanAdapter change it, so positions in getView follow it.
     */
    private ArrayList<Resources> resourceses=new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    public BaseListItemAdapter(Context context) {

        this.mContext=context;
        mInflater= LayoutInflater.from(mContext);
        // Shows the ic_logo drawable when the image URI is empty, and caches loaded images in
        // memory and on disc.
        options=new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_logo)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }
    public void addData(ArrayList<Resources> datas){
        resourceses.addAll(datas);
        notifyDataSetChanged();
    }
    public void cleanAdapter(){
        resourceses.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return resourceses.size();
    }


    @Override
    public Object getItem(int position) {
        return resourceses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        try {
            Resources data = resourceses.get(position);
            // A new row is inflated and its views looked up only when no recycled view is given;
            // otherwise the holder saved in the recycled view's tag is reused.
            if (convertView == null) {
                view = mInflater.inflate(R.layout.item_resources_intro, null);
                holder = new ViewHolder();
                holder.resource_item_cover = (ImageView) view.findViewById(R.id.resource_item_cover);
                holder.resource_item_title = (TextView) view.findViewById(R.id.resource_item_title);
                holder.resource_item_play_count = (TextView) view.findViewById(R.id.resource_item_play_count);
                holder.resource_item_commentcount= (TextView) view.findViewById(R.id.resource_item_commentcount);
                holder.resource_item_date = (TextView) view.findViewById(R.id.resource_item_date);
                holder.resource_item_play_duration = (TextView) view.findViewById(R.id.resource_item_play_duration);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // Text fields are overwritten on each call, so a recycled row drops the previous
            // item's title and counts.
            ImageLoader.getInstance().displayImage(data.getThumbnailV2(), holder.resource_item_cover, options);
            holder.resource_item_title.setText(data.getTitle());
            holder.resource_item_commentcount.setText(data.getCommentcount() + "");
            holder.resource_item_play_count.setText(data.getViewCount() + "");
            // Duration is the seconds before its dot, e.g. "90.5" gives 90, or the whole text,
            // e.g. "90"; a missing or non-numeric one is caught and leaves the duration blank.
            holder.resource_item_play_duration.setText("");
            String duration = data.getDuration();
            int dot = duration.lastIndexOf(".");
            int secondsLoaded = Integer.valueOf(dot < 0 ? duration : duration.substring(0, dot));
            holder.resource_item_play_duration.setText(toTime(secondsLoaded*1000));
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Converts milliseconds to "mm:ss", or to "hh:mm:ss" once there is a whole hour. For example,
     * 90000 ms gives 90 s, which is 1 min and 30 s, printed "01:30"; 3600000 gives "01:00:00".
     * Hours are taken modulo 24.
     */
    public String  toTime(int time) {

        int seconds=time/1000;
        int minute = seconds/60;
        int hour=seconds/3600;
        seconds = seconds%60;
        hour = hour%24;
        minute = minute%60;
        return (hour==0) ? String.format("%02d:%02d", minute, seconds) :
                String.format("%02d:%02d:%02d", hour, minute, seconds);
    }

    /**
     * Row views looked up once at inflation and kept in the view tag.
     */
    static class ViewHolder {
        ImageView resource_item_cover;
        TextView resource_item_title;
        TextView resource_item_play_count;
        TextView resource_item_date;
        TextView resource_item_commentcount;
        TextView resource_item_play_duration;
    }
}
