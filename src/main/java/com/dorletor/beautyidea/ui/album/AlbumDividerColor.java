/*
 * Singleton color provider for the album list dividers; each request is forwarded to
 * AlbumFragment.dividerColor, which returns one fixed color for every position.
 */
package com.dorletor.beautyidea.ui.album;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

final class AlbumDividerColor implements FlexibleDividerDecoration.ColorProvider {

    private static final AlbumDividerColor instance = new AlbumDividerColor();

    public static FlexibleDividerDecoration.ColorProvider getInstance() {
        return instance;
    }

    private AlbumDividerColor() {}

    @Override
    public int getColor(int position, RecyclerView parent) {
        return AlbumFragment.dividerColor(position, parent);
    }

}
