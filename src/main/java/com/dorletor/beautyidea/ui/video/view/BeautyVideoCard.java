/*
 * Card view whose content comes entirely from the card_beauty_video layout; every constructor
 * chains to the three-argument one, which inflates that layout as children of this RelativeLayout.
 */
package com.dorletor.beautyidea.ui.video.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorletor.beautyidea.R;

public class BeautyVideoCard extends RelativeLayout {

    public BeautyVideoCard(@NonNull Context context) {
        this(context, null);
    }

    public BeautyVideoCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyVideoCard(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated views directly; no data binding happens here.
        inflate(context, R.layout.card_beauty_video, this);

    }
}
