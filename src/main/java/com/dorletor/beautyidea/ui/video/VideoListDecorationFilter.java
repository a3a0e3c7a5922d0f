/*
 * Hides, for a flexible divider decoration, only the divider after the last item in the video
 * list, by asking the activity whether a position is the last one; instances come only from the
 * static create factory.
 */
package com.dorletor.beautyidea.ui.video;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

final class VideoListDecorationFilter implements FlexibleDividerDecoration.VisibilityProvider {

    private final VideoListActivity activity;

    private VideoListDecorationFilter(VideoListActivity activity) {
        this.activity = activity;
    }

    public static FlexibleDividerDecoration.VisibilityProvider create(VideoListActivity activity) {
        return new VideoListDecorationFilter(activity);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // A true return suppresses the divider: only the one after the last item is hidden.
        return !activity.isNotLastItem(position, parent);
    }
}
