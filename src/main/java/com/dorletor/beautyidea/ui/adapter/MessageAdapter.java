/*
 * Shows a list of ZoneMessage entries in a ListView. addData appends and clearAdapter empties the
 * list, each calling notifyDataSetChanged. For every row getView inflates item_message and gets a
 * ViewHolder for it. It then fills avatar, nickname, time, content, resource title and resource
 * cover from the message at that position.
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
import com.dorletor.beautyidea.model.ZoneMessage;
import com.dorletor.common.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<ZoneMessage> zoneMessages;

    public MessageAdapter(Context context){
        this.mContext = context;
        this.zoneMessages = new ArrayList<ZoneMessage>();
    }

    /**
     * Returns the message at the position; ArrayList.get throws for positions outside the list.
     */
    public ZoneMessage getItem(int position){
        return this.zoneMessages.get(position);
    }

    public void addData(ArrayList<ZoneMessage> data){
        this.zoneMessages.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAdapter(){
        this.zoneMessages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.zoneMessages.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

         // A new item_message view is inflated on every call, and convertView is not read.
         View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
         ViewHolder holder = getHolder(view);
         ZoneMessage zoneMessage = this.getItem(position);
         holder.message_content.setText(zoneMessage.getContent());
         // Both images go through ImageLoader with the options from AppUtils, so loading and
         // caching follow those options.
         ImageLoader.getInstance().displayImage(zoneMessage.getAvatarLarge(),holder.to_avatar, AppUtils.getImageOptions(mContext));
         holder.to_nickname.setText(zoneMessage.getNickname());
         holder.txt_about_ad_name.setText(zoneMessage.getTitle());
         holder.to_date.setText(zoneMessage.getTime());
         ImageLoader.getInstance().displayImage(zoneMessage.getResourceCover(), holder.img_about_ad_thumb_big, AppUtils.getImageOptions(mContext));
         return view;
    }

    /**
     * Returns the holder kept in the view's tag, or builds one from the view; a built holder is
     * not put in the tag, so a later call on the same untagged view looks up its views again.
     */
    public ViewHolder getHolder(View view){
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null){
            holder = new ViewHolder(view);
        }
        return holder;
    }

    static class ViewHolder {
        ImageView to_avatar;
        TextView to_nickname;
        TextView to_date;
        TextView message_content;
        TextView txt_about_ad_name;
        ImageView img_about_ad_thumb_big;

        public ViewHolder(View view) {
            to_avatar = (ImageView) view.findViewById(R.id.to_avatar);
            to_nickname = (TextView) view.findViewById(R.id.to_nickname);
            to_date = (TextView) view.findViewById(R.id.to_date);
            message_content = (TextView) view.findViewById(R.id.message_content);
            txt_about_ad_name = (TextView) view.findViewById(R.id.txt_about_ad_name);
            img_about_ad_thumb_big = (ImageView) view.findViewById(R.id.img_about_ad_thumb_big);

        }
    }
}
