/*
 * Shared, stateless link listener for the dialog tips text; a link click only writes a debug log
 * line and ignores the clicked label.
 */
package com.dorletor.app.android.widget;

import android.util.Log;

import com.dorletor.app.android.link.ClickableLink;

final class ShopClickLogger implements ClickableLink.LinkClickListener {

    private static final ShopClickLogger INSTANCE = new ShopClickLogger();

    private ShopClickLogger() {
    }

    public static ClickableLink.LinkClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onLinkClick(String clickLabel) {
        Log.d("BeautyDialog", "点击店铺");
    }
}
