/*
 * Size provider for the video-info list's dividers, exposed as one shared instance since it keeps
 * no state of its own.
 */
package com.dorletor.beautyidea.ui.video.player;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

final class InfoDividerSize implements FlexibleDividerDecoration.SizeProvider {
    private static final InfoDividerSize instance = new InfoDividerSize();

    private InfoDividerSize() {
    }

    public static FlexibleDividerDecoration.SizeProvider getInstance() {
        return instance;
    }

    @Override
    public int getDividerSize(int position, RecyclerView parent) {
        // Every divider gets size 1, whatever its position or list.
        return 1;
    }
}
