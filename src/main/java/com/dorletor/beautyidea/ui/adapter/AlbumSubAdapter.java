/*
 * Shows an in-memory list of Resources as a RecyclerView of thumbnails, and turns a tap on one
 * into a PlayEvent posted on the default EventBus. Callers fill the list with addData and empty it
 * with cleanAdapter. Each change redraws the whole list through notifyDataSetChanged, and
 * getItemCount and getItem read the same list, so positions stay in step with it.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.b.PlayEvent;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.common.util.AppUtils;
import com.dorletor.common.widget.parallaxView.PEWImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class AlbumSubAdapter extends RecyclerView.Adapter<AlbumSubAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Backing list, created empty in the constructor; only addData and cleanAdapter change it.
     */
    private ArrayList<Resources> resourceses;

    /**
     * 播放列表加载
     *
     * @param context
     */
    public AlbumSubAdapter(Context context) {
        this.mContext = context;
        this.resourceses = new ArrayList<>();
    }

    public void addData(ArrayList<Resources> datas) {
        resourceses.addAll(datas);
        notifyDataSetChanged();
    }

    public void cleanAdapter() {
        resourceses.clear();
        notifyDataSetChanged();
    }

    public Resources getItem(int position) {
        return resourceses.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the layout's own root layout attributes are not applied to the row.
        View v = View.inflate(parent.getContext(), R.layout.item_play_ablum, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can capture it; each bind sets a new listener, so a recycled
        // holder posts the item it was bound to last.
        final Resources item = getItem(position);
        String url = item.getThumbnailV2();
        ImageLoader.getInstance().displayImage(url, holder.play_ablum_item, AppUtils.getImageOptions(mContext));
        holder.play_ablum_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap posts a new PlayEvent built with 1 and the tapped item; any subscriber to that
                // event type receives it.
                EventBus.getDefault().post(new PlayEvent(1, item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return resourceses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            play_ablum_item = (PEWImageView) itemView.findViewById(R.id.play_ablum_item);

        }
        public PEWImageView play_ablum_item;

    }
}
