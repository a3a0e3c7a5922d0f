/*
 * Visibility provider bound to one AlbumFragment. It inverts AlbumFragment.isNotLastItem, so a
 * divider is hidden only at the adapter's last position, e.g. position 9 when getItemCount returns
 * 10.
 */
package com.dorletor.beautyidea.ui.album;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

final class AlbumDividerVisibility implements FlexibleDividerDecoration.VisibilityProvider {

    private final AlbumFragment fragment;

    private AlbumDividerVisibility(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    public static FlexibleDividerDecoration.VisibilityProvider create(AlbumFragment fragment) {
        return new AlbumDividerVisibility(fragment);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return !AlbumFragment.isNotLastItem(fragment, position, parent);
    }

}
