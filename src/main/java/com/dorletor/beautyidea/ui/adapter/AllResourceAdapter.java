/*
 * Binds the rows of a Cursor to a resource card layout: each row is read into a Resources model,
 * and its thumbnail, title, description, view count, duration and comment count are shown. Views
 * come from newView and are filled by bindView, which caches a ViewHolder in the view tag so view
 * lookups and typeface setup run once per view. The adapter starts with no cursor, so one must be
 * supplied through the CursorAdapter methods before rows appear. getItem also moves that shared
 * cursor.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.common.util.AppUtils;
import com.dorletor.common.widget.parallaxView.PEWImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AllResourceAdapter extends CursorAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    /**
     * Six color resource ids, picked by row position so that rows cycle through them.
     */
    private final ArrayList<Integer> mBackgroundColors;
    public AllResourceAdapter(Context context) {
        super(context, null);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mBackgroundColors = new ArrayList<>();
        mBackgroundColors.add(R.color.orange);
        mBackgroundColors.add(R.color.green);
        mBackgroundColors.add(R.color.blue);
        mBackgroundColors.add(R.color.yellow);
        mBackgroundColors.add(R.color.grey);
        mBackgroundColors.add(R.color.colorPrimaryDark);
        options=AppUtils.getImageOptions(mContext);
    }
    /**
     * Returns the holder stored in the view tag, building and storing one the first time a view is
     * bound.
     */
    private ViewHolder getHolder(Context context, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(context, view);
            view.setTag(holder);
        }
        return holder;
    }
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        try{
            ViewHolder holder= getHolder(mContext,view);
            Resources resource= Resources.fromCursor(cursor);
            // Position picks the color: with six colors, row 7 gives 7 % 6 = 1, the second entry;
            // rows 0 to 5 use their own index.
            int index = cursor.getPosition();
            if (index >= mBackgroundColors.size()) {
                index = index % mBackgroundColors.size();
            }
            // The color is set first, and the thumbnail load then targets the same image view.
            holder.resource_item_cover.setImageResource(mBackgroundColors.get(index));
            ImageLoader.getInstance().displayImage(resource.getThumbnailV2(), holder.resource_item_cover, AppUtils.getImageOptions(mContext));
            holder.resource_item_title.setText(resource.getTitle());
            holder.resource_item_desc.setText(resource.getDescription());
            holder.resource_item_play_count.setText(resource.getViewCount() + "");
            // Duration is expected to contain a dot, as in "125.40"; the whole seconds before the
            // last dot are kept, giving 125. Without a dot, as in "125", the whole text is read.
            String duration = resource.getDuration();
            int dot = duration.lastIndexOf(".");
            int secondsLoaded= Integer.valueOf(dot < 0 ? duration : duration.substring(0, dot));
            holder.resource_item_play_duration.setText(toTime(secondsLoaded*1000));
            holder.resource_item_commentcount.setText(resource.getCommentcount()+"");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public Resources getItem(int position) {
        // Moves the adapter's shared cursor, so after this call its position is the requested row
        // rather than where it was.
        mCursor.moveToPosition(position);
        return Resources.fromCursor(mCursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view=mInflater.inflate(R.layout.item_resources_intro,null);
        return view;
    }

    /**
     * Splits milliseconds into wrapped hours, minutes and seconds. For 3725000 this gives 3725 s,
     * 62 min and 1 h, then 5 s and 2 min after the modulos, printed "01:02:05". For 125000 there
     * are no hours, so it prints "02:05". Hours wrap at 24, so whole days drop out.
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

    public static class ViewHolder {

        public ViewHolder(Context context ,View view) {
            resource_item_cover = (PEWImageView) view.findViewById(R.id.resource_item_cover);
            //调节比例
            resource_item_cover.setScrollSpaceY(1.8f);
            resource_item_title = (TextView) view.findViewById(R.id.resource_item_title);
            resource_item_desc = (TextView) view.findViewById(R.id.resource_item_desc);
            resource_item_play_count = (TextView) view.findViewById(R.id.resource_item_play_count);
            resource_item_play_duration=(TextView) view.findViewById(R.id.resource_item_play_duration);
            resource_item_commentcount=(TextView) view.findViewById(R.id.resource_item_commentcount);
            resource_item_play_count.setTypeface(AppUtils.getLightTypeface(context));
            resource_item_play_duration.setTypeface(AppUtils.getLightTypeface(context));
            resource_item_commentcount.setTypeface(AppUtils.getLightTypeface(context));
        }
        public PEWImageView resource_item_cover;
        public TextView resource_item_title;
        public TextView resource_item_desc;
        public TextView resource_item_play_count;
        public TextView resource_item_play_duration;
        public TextView resource_item_commentcount;

    }

}
