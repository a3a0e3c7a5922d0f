/*
 * Row view showing a video's cover, title and a line with duration and play count. The
 * constructors inflate the row layout and look up the three child views once; setData then binds a
 * BeautyVideo to them, and setDarkStyle restyles the title and info text.
 */
package com.dorletor.beautyidea.ui.video.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.util.ImageUrlHelper;

public class ItemVideoFavView extends RelativeLayout implements DataBinder<BeautyVideo> {
    private ImageView coverView;
    private TextView titleView;
    private TextView infoView;

    public ItemVideoFavView(Context context) {
        this(context, null);
    }

    public ItemVideoFavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemVideoFavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_profile_start_view, this);
        coverView = (ImageView) findViewById(R.id.img_album_cover);
        titleView = (TextView) findViewById(R.id.txt_video_play_name);
        infoView = (TextView) findViewById(R.id.txt_video_play_info);
    }

    @Override
    public void setData(BeautyVideo data) {
        // A null video leaves the previous contents in place.
        if (data != null) {
            try {
                ImageLoader.loadUrlWithPlaceholderAndError(ImageUrlHelper.resizeImageUrl(data.icon), coverView,
                        R.mipmap.ic_loading, R.mipmap.ic_loading_error);
                titleView.setText(data.title);
                // duration is a numeric string that may carry a fraction: "125.6" parses to 125.6,
                // is cut to 125, and is multiplied by 1000 to 125000 before formatting.
                Logger.info("" + (long) (Float.parseFloat(data.duration)));
                infoView.setText("时长：" + AppUtils.formatDuration(((long) (Float.parseFloat(data.duration))) * 1000L) + "    /    播放：" + data.viewCount);
            } catch (Exception e) {
                // A null or non-numeric duration throws after the cover load and title were
                // already set, so only the info line keeps its old text.
                e.printStackTrace();
                Logger.error(e, e.getMessage());
            }

        }
    }

    public void setDarkStyle() {
        // Size 12 is in scaled pixels, the unit TextView.setTextSize(float) uses.
        titleView.setTextSize(12);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite_ff));
        infoView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGrey_E3));
    }
}
