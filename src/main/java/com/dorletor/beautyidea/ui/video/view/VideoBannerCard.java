/*
 * Card that shows a video's cover, title, description and tag line, falling back to fixed texts
 * when a field is empty. The constructor inflates the layout and finds the four child views;
 * setData does all binding, and onSizeChanged records the card's current width.
 */
package com.dorletor.beautyidea.ui.video.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.util.ImageUrlHelper;

public class VideoBannerCard extends LinearLayout implements DataBinder<BeautyVideo> {

    private ImageView coverView;
    private TextView labelView;
    private TextView titleView;
    private TextView descView;
    /**
     * Last width from onSizeChanged; 0 until the first layout.
     */
    private int width;

    public VideoBannerCard(Context context) {
        this(context, null);
    }

    public VideoBannerCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBannerCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_recommed_card, this);
        coverView = (ImageView) findViewById(R.id.img_cover);
        labelView = (TextView) findViewById(R.id.txt_label);
        titleView = (TextView) findViewById(R.id.txt_title);
        descView = (TextView) findViewById(R.id.txt_desc);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    @Override
    public void setData(BeautyVideo data) {
        if (data != null) {
            try {
                // From API 21 the cover loads with a loading placeholder; on older versions it
                // loads with rounded corners of 3 dp, converted to pixels for the device density.
                if (Build.VERSION.SDK_INT >= 21) {
                    ImageLoader.loadUrlWithPlaceholder(ImageUrlHelper.resizeImageUrl(data.icon), coverView, R.mipmap.ic_loading);
                } else {
                    ImageLoader.loadRoundedUrl(ImageUrlHelper.resizeImageUrl(data.icon), coverView, DensityUtils.dp2px(getContext(), 3));
                }
                // An empty or null title shows the app name; TextUtils.isEmpty covers both cases.
                if (TextUtils.isEmpty(data.title)) {
                    titleView.setText(R.string.app_name);
                } else {
                    titleView.setText(data.title);
                }

                if (TextUtils.isEmpty(data.des)) {
                    descView.setText("征集描述中...");
                } else {
                    descView.setText(data.des);
                }
                if (TextUtils.isEmpty(data.tags)) {
                    labelView.setText("#Beauty");
                } else {
                    // Tags are comma separated: "makeup,hair" becomes "#makeup" and "#hair", each
                    // followed by two tabs; spaces around commas are kept.
                    String[] mTags = data.tags.split(",");
                    StringBuilder sb = new StringBuilder();
                    for (String tag : mTags) {
                        sb.append("#" + tag + "\t\t");
                    }
                    labelView.setText(sb.toString());
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so fields bound before the failure keep
                // their new values.
                e.printStackTrace();
            }
        }
    }
}
