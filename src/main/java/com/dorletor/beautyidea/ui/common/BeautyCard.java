/*
 * Card view from beauty_card with a cover image and a title, used for category rows. setData loads
 * a resized cover URL through ImageLoader, which is given both the image view and the title view
 * and a loading placeholder. setData sets the title only when the title is non-empty.
 */
package com.dorletor.beautyidea.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.util.ClickUtils;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.util.ImageUrlHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * @description: 一言UI布局
 */
public class BeautyCard extends FrameLayout implements View.OnClickListener {

    private ImageView coverView;
    private TextView titleView;

    /**
     * Kept exactly as passed to setData, before resizing.
     */
    private String coverUrl;

    public BeautyCard(Context context) {
        this(context, null);
    }

    public BeautyCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    private void initViews(Context context) {
        inflate(context, R.layout.beauty_card, this);
        this.coverView = (ImageView) findViewById(R.id.img_cover);
        this.titleView = (TextView) findViewById(R.id.txt_title);
    }

    public void setData(String coverUrl, String title) {
        this.coverUrl = coverUrl;
        ImageLoader.loadWithPaletteTintAndPlaceholder(ImageUrlHelper.resizeImageUrl(coverUrl), this.coverView, this.titleView, R.mipmap.ic_loading);
        // An empty or null title leaves the earlier title text in place.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }

    public int getTitleTag() {
        Object tag = this.titleView.getTag();
        // Returns 0 when the title view has no tag; a tag that is not an Integer makes this cast
        // throw.
        return tag == null ? 0 : (int) tag;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is passed to VdsAgent before the fast-click check.
        VdsAgent.onClick(this, v);
        if (ClickUtils.isFastClick()) {

        }
    }
}
