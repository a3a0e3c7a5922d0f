/*
 * Shows a list of Modules as menu rows, each with an image loaded from the module's cover URL and
 * the module's name. The list passed to the constructor replaces the empty default and is kept by
 * reference, so the count and rows follow whatever the caller later puts in it, though the view
 * only redraws when notified. getView inflates a row only when none is recycled, and caches its
 * views in a ViewHolder tag.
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
import com.dorletor.beautyidea.model.Modules;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ClassifyAdapter extends BaseAdapter {


    private ArrayList<Modules> modules = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;

    public ClassifyAdapter(Context context, ArrayList<Modules> modules) {
        this.mContext = context;
        this.modules = modules;
        mInflater = LayoutInflater.from(mContext);
        // Same image settings as BaseListItemAdapter: ic_logo for an empty URI, plus memory and
        // disc caching.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_logo)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        Modules data=modules.get(position);
        if (view == null) {
            view = mInflater.inflate(R.layout.common_item_classfiy_menu, null);
            holder = new ViewHolder();
            holder.classify_pic = (ImageView) view.findViewById(R.id.classify_pic);
            holder.classify_name=(TextView) view.findViewById(R.id.classify_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both fields are set on every call, replacing what a recycled row showed.
        ImageLoader.getInstance().displayImage(data.getModulsCover(),holder.classify_pic,options);
        holder.classify_name.setText(data.getModulesName());
        return view;
    }

    static class ViewHolder {
        TextView classify_name;
        ImageView classify_pic;
    }
}
