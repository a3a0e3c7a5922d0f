/*
 * Divider size provider bound to one AlbumFragment. Each call goes to AlbumFragment.dividerSize
 * together with that fragment, whose activity is needed for the dp-to-pixel conversion.
 */
package com.dorletor.beautyidea.ui.album;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

final class AlbumDividerSize implements FlexibleDividerDecoration.SizeProvider {

    private final AlbumFragment fragment;

    private AlbumDividerSize(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    public static FlexibleDividerDecoration.SizeProvider create(AlbumFragment fragment) {
        return new AlbumDividerSize(fragment);
    }

    @Override
    public int getDividerSize(int position, RecyclerView parent) {
        return AlbumFragment.dividerSize(fragment, position, parent);
    }

}
