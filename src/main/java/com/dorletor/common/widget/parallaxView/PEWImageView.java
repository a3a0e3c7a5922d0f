package com.dorletor.common.widget.parallaxView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Cover image of a list row that moves by the scroll space given. */
public class PEWImageView extends ImageView {
    public PEWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollSpaceY(float scrollSpaceY) {
        setTranslationY(scrollSpaceY);
    }
}
