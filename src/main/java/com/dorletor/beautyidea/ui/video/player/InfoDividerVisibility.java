/*
 * Hides the divider under the last row of a VInfoFragment list, reading the live item count from
 * that fragment's adapter on each call.
 */
package com.dorletor.beautyidea.ui.video.player;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

final class InfoDividerVisibility implements FlexibleDividerDecoration.VisibilityProvider {
    private final VInfoFragment fragment;

    public static FlexibleDividerDecoration.VisibilityProvider create(VInfoFragment fragment) {
        return new InfoDividerVisibility(fragment);
    }

    private InfoDividerVisibility(VInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // With 5 items only position 4 returns true; fragment.adapter is read at draw time, so it
        // must be assigned before the list lays out.
        return position == fragment.adapter.getItemCount() - 1;
    }
}
