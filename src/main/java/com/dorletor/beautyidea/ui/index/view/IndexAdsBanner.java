/*
 * Ad banner for the index screen that shows the first commercial's image in a KenBurnsView, with a
 * caption naming its provider. The image animation resumes when the banner is attached to a window
 * and pauses when it is detached. Taps on the image report an analytics event through
 * AdsClickListener. Content arrives through setData, which can be called again to replace it.
 */
package com.dorletor.beautyidea.ui.index.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.imageloader.ImageLoader;
import com.dorletor.app.android.view.DataBinder;
import com.dorletor.app.android.widget.kenburns.KenBurnsView;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyCommercial;

import java.util.List;

public class IndexAdsBanner extends RelativeLayout implements DataBinder<List<BeautyCommercial>> {

    private KenBurnsView coverImage;
    private TextView providerText;


    public IndexAdsBanner(@NonNull Context context) {
        this(context, null);
    }

    public IndexAdsBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexAdsBanner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.business_ads_index, this);
        coverImage = (KenBurnsView) findViewById(R.id.img_ads_cover);
        providerText = (TextView) findViewById(R.id.txt_ad_provider);

        coverImage.setOnClickListener(AdsClickListener.getInstance());
    }

    /**
     * Resuming here and pausing on detach ties the KenBurnsView animation to the banner being
     * attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (coverImage != null) {
            coverImage.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (coverImage != null) {
            coverImage.pause();
        }
    }

    @Override
    public void setData(List<BeautyCommercial> data) {
        // A null or empty list returns early and leaves the image and caption from the previous
        // call in place.
        if (data == null || data.size() == 0) {
            return;
        }
        try {
            // Only the first commercial is shown, and any later items are ignored.
            BeautyCommercial item = data.get(0);
            if (!TextUtils.isEmpty(item.createUser)) {
                providerText.setText("@" + item.createUser + "提供");
            } else {
                // Clearing the caption stops a previous provider's name from staying next to a new
                // image.
                providerText.setText("");
            }
            // The default profile image shows as the placeholder while item.icon loads.
            ImageLoader.loadUrlWithPlaceholder(item.icon, coverImage,
                    R.mipmap.ic_profile_default);
        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, so the caption may already be
            // updated even if the image load fails.
            e.printStackTrace();
        }
    }
}
