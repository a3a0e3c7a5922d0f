package com.dorletor.beautyidea.a;

import android.content.Context;

/** The notice helper under the name NoticeAdapter uses; g does the work. */
public class NoticeDataHelper extends g {
    public NoticeDataHelper(Context context) {
        super(context);
    }
}
