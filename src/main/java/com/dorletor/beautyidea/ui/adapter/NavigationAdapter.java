/*
 * Supplies the fixed rows of the navigation drawer, each a label and an icon taken by position
 * from two parallel arrays. getView reuses convertView when one is given, with a Holder kept in
 * its tag, so the views are looked up only when a row is first inflated.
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
import com.dorletor.common.util.AppUtils;

public class NavigationAdapter extends BaseAdapter {

    /**
     * Label ids and icon ids pair up by index, so both arrays must keep the same length and order;
     * getCount uses this array's length.
     */
    public int[] menuNames = new int[]{
            R.string.drawer_all_like,
            R.string.drawer_feedback,
            R.string.drawer_provider_resource,
            R.string.drawer_setting};
    public int[] drawables = new int[]{
            R.drawable.ic_hot, R.drawable.ic_feedback, R.drawable.ic_upload, R.drawable.ic_setting
    };
    private Context mcontext;


    public NavigationAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        return menuNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_navigation_menu, null);
            holder = new Holder();
            holder.img_left_item_flag = (ImageView) convertView.findViewById(R.id.navigation_item_img);
            holder.txt_drawer_menu_item = (TextView) convertView.findViewById(R.id.navigation_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.txt_drawer_menu_item.setText(menuNames[position]);
        // The typeface is applied on every bind, whether the view is new or reused.
        holder.txt_drawer_menu_item.setTypeface(AppUtils.getTypeface(mcontext));
        holder.img_left_item_flag.setImageResource(drawables[position]);

        return convertView;
    }

    static class Holder {
        ImageView img_left_item_flag;
        TextView txt_drawer_menu_item;
    }
}
