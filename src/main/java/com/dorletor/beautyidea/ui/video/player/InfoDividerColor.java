/*
 * Color provider for the video-info list's divider decoration; one shared instance serves every
 * request because nothing is stored per object.
 */
package com.dorletor.beautyidea.ui.video.player;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

final class InfoDividerColor implements FlexibleDividerDecoration.ColorProvider {
    private static final InfoDividerColor instance = new InfoDividerColor();

    private InfoDividerColor() {
    }

    public static FlexibleDividerDecoration.ColorProvider getInstance() {
        return instance;
    }

    @Override
    public int getColor(int position, RecyclerView parent) {
        // The same constant color for every position; neither the position nor the parent
        // RecyclerView is consulted.
        return 0xff7c7d81;
    }
}
