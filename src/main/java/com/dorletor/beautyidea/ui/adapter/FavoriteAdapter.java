/*
 * Binds each row of a favorites cursor into a timeline card. The list calls newView to inflate the
 * card and bindView to fill it, and bindView reads the row through Favorite.fromCursor, then its
 * Resources and Modules. Each card gets a module icon, a cover color picked by row position with a
 * thumbnail loaded over it, a shortened title and a formatted duration. The adapter starts with no
 * cursor, so rows appear only once one is supplied. getItem builds a Favorite by moving that same
 * shared cursor to the asked position.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Favorite;
import com.dorletor.beautyidea.model.Modules;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FavoriteAdapter extends CursorAdapter {
    
    public ArrayList<Favorite> favorites;
    
    private DisplayImageOptions options;
    
    private LayoutInflater mInflater;

    private Context mContext;
    
    /**
     * Color resource ids shown on the cover before its image loads; bindView cycles through them
     * by row position, so the order here is the order of colors down the list.
     */
    private final ArrayList<Integer> mBackgroundColors;
    
    public FavoriteAdapter(Context context) {
        super(context, null);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mBackgroundColors = new ArrayList<Integer>();
        mBackgroundColors.add(R.color.orange);
        mBackgroundColors.add(R.color.green);
        mBackgroundColors.add(R.color.blue);
        mBackgroundColors.add(R.color.yellow);
        mBackgroundColors.add(R.color.grey);
        this.favorites = new ArrayList<Favorite>();
        // Caching in memory and on disc lets a card bound again for the same URL skip a new
        // download.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(R.layout.item_timeline_normal, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Holder holder = getHolder(view);
        Favorite favorite = Favorite.fromCursor(cursor);
        Resources resources = favorite.getResources();
        Modules modules = resources.getModules();
        // The cursor's own position is used because CursorAdapter hands bindView a cursor already
        // moved to the row being bound.
        int position = cursor.getPosition();
        String published = favorite.getPublished();
        holder.txt_publish_time.setText(published);

        // timeline icon by module id
        switch (Integer.valueOf(modules.getModulesId())) {
            case 1:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_game);
                break;
            case 2:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_journy);
                break;
            case 3:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_sport);
                break;
            case 4:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_car);
                break;
            case 5:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_joke);
                break;
            case 6:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_tech);
                break;
            case 7:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_fashion);
                break;
            case 8:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_eco);
                break;
            case 9:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_mom_sum);
                break;
            case 10:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_edu);
                break;
            case 11:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_life);
                break;
            case 12:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_community);
                break;
            case 13:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_app);
                break;
            case 14:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_craft);
                break;
            default:
                holder.img_timeline_icon.setImageResource(R.drawable.ic_life);
                break;
        }
        // Wraps the row position into the color list, e.g. row 7 with five colors gives 7 % 5 = 2,
        // blue; rows 0 to 4 take their own index.
        if (position >= mBackgroundColors.size()) {
            position = position % mBackgroundColors.size();
        }
        //设置封面颜色
        holder.img_about_ad_thumb_big
                .setImageResource(mBackgroundColors.get(position));
        // Prefers thumbnailV2 and falls back to the plain thumbnail only when the V2 value is
        // empty.
        String thumbnailV2 = !StringUtils.isEmpty(resources.getThumbnailV2()) ? resources.getThumbnailV2() : resources.getThumbnail();
        // The loader draws into the same ImageView that was just given the cover color, so the
        // color shows until the picture is set.
        ImageLoader.getInstance().displayImage(thumbnailV2, holder.img_about_ad_thumb_big, options);
        // Titles longer than 40 characters are cut and end with "...".
        holder.txt_about_ad_name.setText(StringUtils.ellipsize(resources.getTitle(),40,"..."));
        // The comment and view counts are written but hidden, so neither count shows on the card.
        holder.txt_about_ad_comment.setText("评论:" + resources.getCommentcount());
        holder.txt_about_ad_comment.setVisibility(View.GONE);
        int viewCount = resources.getViewCount();
        holder.txt_about_ad_view_count.setText("播放:" + viewCount);
        holder.txt_about_ad_view_count.setVisibility(View.GONE);
        // Duration is taken as the text before its last dot, e.g. "95.40" gives 95 seconds, or
        // the whole text when it has no dot, e.g. "95"; a non-numeric prefix throws here.
        int lastIndexOf = resources.getDuration().lastIndexOf(".");
        int duration = Integer.valueOf(lastIndexOf < 0 ? resources.getDuration() :
                resources.getDuration().substring(0, lastIndexOf)).intValue();
        // Seconds become milliseconds because toTime expects milliseconds; 95 seconds become 95000
        // and print as "01:35".
        holder.txt_about_ad_time.setText("时长:" + toTime(duration * 1000));

    }

    /**
     * Keeps the Holder in the view's tag so the findViewById lookups run once per inflated card,
     * and later binds of the reused view take it from there.
     */
    private Holder getHolder(View view){
       Holder holder = (Holder) view.getTag();
       if (holder == null){
           holder = new Holder(view);
           view.setTag(holder);
       }
       return holder;
    }
    
    // milliseconds as mm:ss, or HH:mm:ss when there are hours
    public String toTime(int time) {
        
        // Minutes and hours start as whole totals and are reduced below; e.g. 3725000 ms gives 62
        // minutes, 1 hour and 5 seconds, printed as "01:02:05".
        int minutes = time / (1000 * 60);
        int hours = time / (1000 * 60 * 60);
        
        int seconds = (time % (1000 * 60)) / 1000;
        // Hours wrap at 24, so 25 hours print as 01.
        hours = hours % 24;
        minutes = minutes % 60;
        if(hours==0){
            return String.format("%02d:%02d", minutes,seconds);
        }else{
            return String.format("%02d:%02d:%02d", hours,minutes,seconds);
        }
    }
    
    @Override
    public int getViewTypeCount() {
        return 3;
    }
    
    /**
     * Moves the adapter's cursor to the position and leaves it there; the Favorite is built from
     * that row.
     */
    @Override
    public Favorite getItem(int position) {
        mCursor.moveToPosition(position);
        return Favorite.fromCursor(mCursor);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Holds the card's views, each found once in the constructor by its id in the card layout.
     */
    class Holder {
        public ImageView img_about_ad_thumb_big;
        public TextView txt_about_ad_name;
        public TextView txt_about_ad_time;
        public TextView txt_about_ad_comment;
        public TextView txt_about_ad_view_count;
        public ImageView img_timeline_icon;
        public TextView txt_publish_time;

        public Holder(View view) {
            img_about_ad_thumb_big = (ImageView)
                    view.findViewById(R.id.img_about_ad_thumb_big);
            txt_about_ad_name = (TextView) view
                    .findViewById(R.id.txt_about_ad_name);
            txt_about_ad_time = (TextView) view
                    .findViewById(R.id.txt_about_ad_time);
            txt_about_ad_comment = (TextView) view
                    .findViewById(R.id.txt_about_ad_comment);
            txt_about_ad_view_count = (TextView) view
                    .findViewById(R.id.txt_about_ad_view_count);
            img_timeline_icon = (ImageView) view
                    .findViewById(R.id.img_timeline_icon);
            txt_publish_time = (TextView) view.findViewById(R.id.txt_publish_time);
        }
    }
}
