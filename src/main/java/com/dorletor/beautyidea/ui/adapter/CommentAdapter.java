/*
 * Shows comments in a ListView with the author's avatar and nickname, the comment text, and the
 * publish time as a relative phrase. Comments live in an in-memory list. addData appends a batch
 * in the order given, while addOneData appends one comment and re-sorts the whole list newest
 * first with CommentComparator before redrawing. getData hands out that same list, so changes made
 * through it skip the redraw that the adapter methods perform.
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
import com.dorletor.beautyidea.model.Comments;
import com.dorletor.beautyidea.model.Users;
import com.dorletor.common.util.TimeUtils;
import com.dorletor.common.util.AppUtils;
import com.dorletor.common.util.RelativeTimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list, created empty. addData, addOneData and cleanAdapter change it and redraw;
     * getData exposes it.
     */
    private ArrayList<Comments> comments;

    public CommentAdapter(Context context) {
        this.mContext = context;
        this.comments = new ArrayList<Comments>();


    }

    public void addData(ArrayList<Comments> datas) {
        comments.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Sorting after the add places the new comment by its publish time rather than at the end, and
     * any batch already in the list is re-sorted too.
     */
    public void addOneData(Comments data) {
        comments.add(data);
        CommentComparator comparator = new CommentComparator();
        Collections.sort(comments, comparator);
        notifyDataSetChanged();
    }

    public void cleanAdapter() {
        comments.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return comments.size();
    }

    public ArrayList<Comments> getData() {
        return comments;
    }

    @Override
    public Comments getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the holder cached in the view tag, creating one if the view has none; since getView
     * always inflates a new row, a new holder is made each time.
     */
    public ViewHolder getHolder(View view, Context context) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view, context);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        try {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // A fresh row is inflated on every call, so the recycled view passed in is not reused.
            view = mInflater.inflate(R.layout.item_comment_normal, null);
            ViewHolder holder = getHolder(view, mContext);
            Comments data = comments.get(position);
            Users users = data.getUsers();
            holder.user_name.setText(users.getNickname());
            String dates = data.getPublished();
            // The publish time goes through TimeUtils.trimFraction first, and then
            // RelativeTimeUtils.format turns it into the displayed relative text.
            String commentdate = TimeUtils.trimFraction(dates);
            String time = RelativeTimeUtils.format(commentdate);
            holder.comment_date.setText(time);
            String url = users.getAvatarHd();
            ImageLoader.getInstance().displayImage(url, holder.user_avatar, AppUtils.getImageOptions(mContext));
            holder.comment_content.setText(data.getContent());
        } catch (Exception e) {
            e.printStackTrace();
            // On any error the new row is still returned, with the fields set before the error.
        }

        return view;
    }

    /**
     * The newer comment sorts first; comments with the same time compare equal.
     */
    class CommentComparator implements Comparator<Comments> {

        @Override
        public int compare(Comments comment1, Comments comment2) {
            // List is sorted in reversed order (it shows the last comment on top)
            return TimeUtils.parseDate(comment2.getPublished()).compareTo(TimeUtils.parseDate(comment1.getPublished()));
        }
    }

    /**
     * Looks up the row's views and applies the light typeface to the name, content and date.
     */
    static class ViewHolder {
        public ViewHolder(View view, Context context) {

            user_avatar = (ImageView) view.findViewById(R.id.img_comment_user_avatar);
            user_name = (TextView) view.findViewById(R.id.txt_comment_user_name);
            user_name.setTypeface(AppUtils.getLightTypeface(context));
            comment_content = (TextView) view.findViewById(R.id.txt_comment_content);
            comment_content.setTypeface(AppUtils.getLightTypeface(context));
            comment_date = (TextView) view.findViewById(R.id.txt_comment_date);
            comment_date.setTypeface(AppUtils.getLightTypeface(context));

        }

        public ImageView user_avatar;
        public TextView user_name;
        public TextView comment_date;
        public TextView comment_content;
    }
}
