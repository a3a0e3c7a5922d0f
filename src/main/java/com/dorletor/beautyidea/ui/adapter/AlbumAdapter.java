/*
 * Binds album rows from a cursor. Each row shows the album's logo or name on a coloured header,
 * plus up to three resource previews that open the video screen when tapped. The cursor starts as
 * null and must be supplied through the CursorAdapter API before any row appears. newView inflates
 * a row; bindView reuses a ViewHolder cached in the view's tag, decodes the album and its embedded
 * resources JSON, then fills the slots. getItem builds an Album from the same shared cursor, and
 * the click handlers cast the constructor's context to Activity.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Album;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.common.util.AppUtils;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.util.UiUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AlbumAdapter extends CursorAdapter {

    /**
     * Built once from the app helper and shared by every image load in the rows.
     */
    private DisplayImageOptions options;
    Context mContext;
    /**
     * Keeps one row's views so findViewById and typeface setup happen once per inflated view, not
     * on every bind; fields with no suffix, with 1 and with 2 serve resources 0, 1 and 2.
     */
    private static class ViewHolder {
        TextView txt_album_name;
        ImageView img_logo;
        RelativeLayout album_bg_logo;
        LinearLayout content_lv;

        RelativeLayout album_lv_rl;
        ImageView album_img_res;
        TextView album_tv_title;
        TextView album_tv_content;

        RelativeLayout album_lv_rl1;
        ImageView album_img_res1;
        TextView album_tv_title1;
        TextView album_tv_content1;

        RelativeLayout album_lv_rl2;
        ImageView album_img_res2;
        TextView album_tv_title2;
        TextView album_tv_content2;

        /**
         * Typefaces are applied once here, so a recycled row keeps them without further work.
         */
        public ViewHolder(View view,Context mContext) {
            txt_album_name = (TextView) view.findViewById(R.id.txt_album_name);
            img_logo = (ImageView) view.findViewById(R.id.album_img_logo);

            content_lv = (LinearLayout) view.findViewById(R.id.album_lv_res);

            album_bg_logo = (RelativeLayout) view.findViewById(R.id.album_bg_logo);

            album_lv_rl = (RelativeLayout) view.findViewById(R.id.album_lv_rl);
            album_img_res = (ImageView) view.findViewById(R.id.album_img_res);
            album_tv_title = (TextView) view.findViewById(R.id.album_tv_title);
            album_tv_content = (TextView) view.findViewById(R.id.album_tv_content);

            album_lv_rl1 = (RelativeLayout) view.findViewById(R.id.album_lv_rl1);
            album_img_res1 = (ImageView) view.findViewById(R.id.album_img_res1);
            album_tv_title1 = (TextView) view.findViewById(R.id.album_tv_title1);
            album_tv_content1 = (TextView) view.findViewById(R.id.album_tv_content1);

            album_lv_rl2 = (RelativeLayout) view.findViewById(R.id.album_lv_rl2);
            album_img_res2 = (ImageView) view.findViewById(R.id.album_img_res2);
            album_tv_title2 = (TextView) view.findViewById(R.id.album_tv_title2);
            album_tv_content2 = (TextView) view.findViewById(R.id.album_tv_content2);

            txt_album_name.setTypeface(AppUtils.getBoldTypeface(mContext));
            album_tv_title1.setTypeface(AppUtils.getBoldTypeface(mContext));
            album_tv_content1.setTypeface(AppUtils.getLightTypeface(mContext));
            album_tv_title2.setTypeface(AppUtils.getBoldTypeface(mContext));
            album_tv_content2.setTypeface(AppUtils.getLightTypeface(mContext));
            album_tv_title.setTypeface(AppUtils.getBoldTypeface(mContext));
            album_tv_content.setTypeface(AppUtils.getLightTypeface(mContext));
        }

    }

    /**
     * Creates the holder only on the first bind of a view and stores it in the tag, so every later
     * bind of that recycled view reuses the same lookups.
     */
    private ViewHolder getHolder(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view,mContext);
            view.setTag(holder);
        }
        return holder;
    }

    private LayoutInflater mInflater;
    public AlbumAdapter(Context context) {
        // No cursor is passed in, so the adapter has no rows until one is set.
        super(context, null);
        mContext = context;
        options = AppUtils.getImageOptions(mContext);
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        try {
            // All binding runs inside one try: a bad colour string, malformed resources JSON or a
            // null parse result throws, the stack trace is printed, and the rest of this row's
            // binding is skipped.
            ViewHolder holder = getHolder(view);
            final Album album = Album.fromCursor(cursor);
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; the result is drawn as
            // the rounded background of album_bg_logo.
            int bgColor = Color.parseColor(album.getAlbumColor());
            UiUtils.setRoundedBackground(holder.album_bg_logo, bgColor, new float[]{4, 4, 4, 4, 0, 0, 0, 0});
            // The album's resources value is expected to be a bare JSON array. Wrapping it as the
            // value of a resources key lets the ResponseData class used for list replies parse it,
            // so [{...}] becomes {"resources":[{...}]}.
            String json = "{\"resources\":" + album.getResources() + "}";
            ResponseData response = JsonUtils.fromJson(json, ResponseData.class);
            // When StringHelper.isEmpty reports the logo value as true, the text name shows in its place; otherwise
            // the logo image loads and the name is hidden.
            if (StringHelper.isEmpty(album.getAlbumLogo())) {
                holder.txt_album_name.setVisibility(View.VISIBLE);
                holder.txt_album_name.setText(album.getAlbumName());
            } else {
                holder.txt_album_name.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(album.getAlbumLogo(), holder.img_logo, options);
            }
            ArrayList<Resources> lists = response.getResources();
            int numRes = lists.size();
            // Every preview slot is hidden first, so a recycled view keeps none of an older album's
            // previews; an album with no resources then has nothing to fill.
            holder.album_lv_rl.setVisibility(View.GONE);
            holder.album_lv_rl1.setVisibility(View.GONE);
            holder.album_lv_rl2.setVisibility(View.GONE);
            if (numRes == 0) {
                return;
            } else {
                // Only indices 0 to 2 fill a slot; further resources are looped over but ignored.
                // A slot is set VISIBLE here when it gets a resource.
                for (int i = 0; i < numRes; i++) {
                    final Resources resource = lists.get(i);
                    if (i == 0) {
                        holder.album_lv_rl.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(resource.getThumbnailV2(), holder.album_img_res, options);
                        holder.album_tv_content.setText(resource.getDescription());
                        holder.album_tv_title.setText(resource.getTitle());
                        // Each listener captures this bind's album and resource as finals, so a
                        // recycled view gets a new listener on every bind and a tap opens the
                        // resource currently shown.
                        holder.album_lv_rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Keys match those read by the video screen; in every slot
                                // modulesId is empty and albumId is turned into a string by
                                // concatenation.
                                Bundle bundle = new Bundle();
                                bundle.putString("title", resource.getTitle());
                                bundle.putString("desc", resource.getDescription());
                                bundle.putString("id", resource.getRsId());
                                bundle.putString("link", resource.getLink());
                                bundle.putString("thumbnail",resource.getThumbnailV2());
                                bundle.putInt("viewCount", resource.getViewCount());
                                bundle.putString("tag", resource.getTag());
                                bundle.putInt("commentCount", resource.getCommentcount());
                                // Here the album colour is passed as rgbValue, whereas
                                // UserLikeActivity passes the resource's module colour.
                                bundle.putString("rgbValue", album.getAlbumColor());
                                bundle.putString("modulesId", "");
                                bundle.putString("albumId", album.getAlbumId()+"");
                                // Requires mContext to be an Activity; with any other context this
                                // cast throws on tap.
                                Navigator.openVideo((Activity)mContext, bundle);
                            }
                        });
                    }
                    if (i == 1) {
                        holder.album_lv_rl1.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(resource.getThumbnailV2(), holder.album_img_res1, options);
                        holder.album_tv_content1.setText(resource.getDescription());
                        holder.album_tv_title1.setText(resource.getTitle());
                        // Same extras as the first slot, for the second resource.
                        holder.album_lv_rl1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", resource.getTitle());
                                bundle.putString("desc", resource.getDescription());
                                bundle.putString("id", resource.getRsId());
                                bundle.putString("link", resource.getLink());
                                bundle.putString("tag",resource.getTag());
                                bundle.putString("thumbnail",resource.getThumbnailV2());
                                bundle.putInt("viewCount", resource.getViewCount());
                                bundle.putInt("commentCount", resource.getCommentcount());
                                bundle.putString("rgbValue", album.getAlbumColor());
                                bundle.putString("modulesId", "");
                                bundle.putString("albumId", album.getAlbumId()+"");

                                Navigator.openVideo((Activity)mContext, bundle);
                            }
                        });
                    }
                    if (i == 2) {
                        holder.album_lv_rl2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(resource.getThumbnailV2(), holder.album_img_res2, options);
                        holder.album_tv_content2.setText(resource.getDescription());
                        holder.album_tv_title2.setText(resource.getTitle());
                        // Same extras again for the third resource; the keys are put in a
                        // different order, but a Bundle looks values up by key, so order has no
                        // effect.
                        holder.album_lv_rl2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", resource.getTitle());
                                bundle.putString("desc", resource.getDescription());
                                bundle.putString("id", resource.getRsId());
                                bundle.putString("link", resource.getLink());
                                bundle.putString("tag",resource.getTag());
                                bundle.putString("rgbValue", album.getAlbumColor());
                                bundle.putString("thumbnail",resource.getThumbnailV2());
                                bundle.putInt("viewCount", resource.getViewCount());
                                bundle.putInt("commentCount", resource.getCommentcount());

                                bundle.putString("modulesId", "");
                                bundle.putString("albumId", album.getAlbumId()+"");

                                Navigator.openVideo((Activity)mContext, bundle);
                            }
                        });
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Album getItem(int position) {
        // Moves the shared cursor, so any other reader of that cursor sees its position change.
        mCursor.moveToPosition(position);
        return Album.fromCursor(mCursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with a null parent, so the layout parameters of the XML root are not applied;
        // bindView fills the row afterwards.
        return mInflater.inflate(R.layout.item_album_res, null);
    }
}
