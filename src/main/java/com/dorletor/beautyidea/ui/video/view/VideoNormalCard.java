/*
 * List card that shows a video's cover, title and a label with duration and play count, and fades
 * its mask image and text overlay out while pressed. setData fills the title and cover before the
 * label, so a bad duration only blanks the label. A remote cover loads asynchronously through
 * ImageLoader and reaches coverView through CoverLoadCallback. getScrollParallaxImageView exposes
 * the cover to callers that drive the parallax effect.
 */
package com.dorletor.beautyidea.ui.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.app.android.widget.parallax.ScrollParallaxImageView;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.util.ImageUrlHelper;

/**
 * 普通视频卡片
 */
public class VideoNormalCard extends FrameLayout implements DataBinder<BeautyVideo> {

    /**
     * Package-private so CoverLoadCallback can set the loaded bitmap.
     */
    ScrollParallaxImageView coverView;
    private ImageView maskView;
    private TextView titleView;
    private LinearLayout contentContainer;
    private TextView labelView;

    public VideoNormalCard(Context context) {
        this(context, null);
    }

    public VideoNormalCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoNormalCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.card_beauty_video_normal, this);

        coverView = (ScrollParallaxImageView) findViewById(R.id.img_cover);
        maskView = (ImageView) findViewById(R.id.img_mask);
        titleView = (TextView) findViewById(R.id.txt_title);

        contentContainer = (LinearLayout) findViewById(R.id.view_content_container);
        labelView = (TextView) findViewById(R.id.txt_label);
    }

    public ScrollParallaxImageView getScrollParallaxImageView() {
        return coverView;
    }

    @Override
    public void setData(BeautyVideo video) {
        // A null video leaves the card showing whatever it was last bound to.
        if (video != null) {
            try {
                if (!TextUtils.isEmpty(video.title)) {
                    titleView.setText(video.title);
                } else {
                    titleView.setText(R.string.app_name);
                }

                if (TextUtils.isEmpty(video.icon)) {
                    // With no icon URL, a bundled image is shown instead, which replaces any cover
                    // from a previous bind.
                    coverView.setImageResource(R.mipmap.ic_dialog_rate);
                } else {
                    // The URL is first rewritten by ImageUrlHelper.resizeImageUrl, and the bitmap
                    // arrives later through CoverLoadCallback.
                    ImageLoader.loadBitmapWithCallback(ImageUrlHelper.resizeImageUrl(video.icon), coverView, CoverLoadCallback.create(this));
                }

                // Duration is in seconds, possibly fractional; the cast comes before the multiply,
                // so "12.7" becomes 12 and then 12000 ms. A missing or non-numeric duration throws
                // and leaves the label blank, not a recycled card's old one.
                labelView.setText("");
                // The label joins the formatted duration and the play count with a spaced slash.
                String label = "时长：" + AppUtils.formatDuration((long) Float.parseFloat(video.duration) * 1000) + "    /    " +
                        "播放：" + video.viewCount;
                labelView.setText(label);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw action codes are compared, so secondary-pointer downs and ups match none of these
        // cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_HOVER_ENTER:
                // A press or hover entry fades the mask and the content overlay to transparent
                // over 300 ms, uncovering the cover.
                maskView.animate().alphaBy(1).alpha(0).setDuration(300).start();
                contentContainer.animate().alphaBy(1).alpha(0).setDuration(300).start();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_HOVER_MOVE:
                // A release, cancel or hover movement fades both back to fully opaque over 300 ms.
                maskView.animate().alphaBy(0).alpha(1).setDuration(300).start();
                contentContainer.animate().alphaBy(0).alpha(1).setDuration(300).start();
                break;
        }

        // The animation is visual only; event handling, including clicks, is left to FrameLayout's
        // default.
        return super.onTouchEvent(event);
    }
}
