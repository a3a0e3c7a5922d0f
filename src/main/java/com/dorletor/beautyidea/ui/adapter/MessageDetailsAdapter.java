/*
 * Lays out a conversation of ZoneReply items as chat bubbles, using the right-hand layout for
 * replies sent by the user held in UserManager and the left-hand one for all others. The user name
 * is read once at construction, and getItemViewType compares each reply's sender with it. getView
 * inflates the matching layout, then fills the text and the sender's avatar. addData and
 * addOneData append to the end and notify, so new replies show at the bottom.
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
import com.dorletor.beautyidea.d.UserManager;
import com.dorletor.beautyidea.model.ZoneReply;
import com.dorletor.common.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MessageDetailsAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Read once in the constructor; a change to UserManager's user after that is not seen here.
     */
    private String username;
    private ArrayList<ZoneReply> zoneReplys;

    public MessageDetailsAdapter(Context context) {
        this.mContext = context;
        this.zoneReplys = new ArrayList<ZoneReply>();
        username = UserManager.getInstance(mContext).getUser().getUsername();
    }

    public void addData(ArrayList<ZoneReply> data) {
        this.zoneReplys.addAll(data);
        notifyDataSetChanged();
    }

    public void addOneData(ZoneReply data) {
        this.zoneReplys.add(data);
        notifyDataSetChanged();
    }

    public ZoneReply getItem(int position) {
        return this.zoneReplys.get(position);
    }

    @Override
    public int getCount() {
        return this.zoneReplys.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the 0 and 1 that getItemViewType returns, so the list keeps views of
        // the two layouts apart when recycling.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ZoneReply zoneReply = this.getItem(position);
        String tousername = zoneReply.getTousername();
        String sendusername = zoneReply.getSendusername();
        Logger.getInstance().log("send:" + sendusername + " to :" + tousername);

        // 1 when the reply's sender equals this adapter's username, which picks the right-hand
        // layout; otherwise 0, the left.
        return sendusername.equals(username) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        try {
            if (getItemViewType(position) == 1) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_right, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_left, null);
            }
            ViewHolder holder = getHolder(view);
            ZoneReply zoneReply = this.getItem(position);
            holder.chat_content.setText(zoneReply.getContent());
            Logger.getInstance().log(zoneReply.getSendAvatarLarge());
            Logger.getInstance().log(zoneReply.getToAvatarLarge());
            // The avatar is always the sender's, so left bubbles show the other sender's picture
            // and right bubbles the user's own.
            ImageLoader.getInstance().displayImage(zoneReply.getSendAvatarLarge(), holder.chat_avatar);
        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    public ViewHolder getHolder(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
        }
        return holder;
    }

    static class ViewHolder {
        TextView chat_content;
        ImageView chat_avatar;

        public ViewHolder(View view) {
            chat_content = (TextView) view.findViewById(R.id.chat_content);
            chat_avatar = (ImageView) view.findViewById(R.id.chat_avatar);
        }
    }

}
