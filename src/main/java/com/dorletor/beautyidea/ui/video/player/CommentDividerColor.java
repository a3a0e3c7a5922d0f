package com.dorletor.beautyidea.ui.video.player;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

/**
 * Stateless singleton that passes divider color lookups to VCommentFragment.getDividerColor, keeping
 * comment divider styling in one place.
 */
final class CommentDividerColor implements FlexibleDividerDecoration.ColorProvider {
    private static final CommentDividerColor instance = new CommentDividerColor();

    private CommentDividerColor() {
    }

    public static FlexibleDividerDecoration.ColorProvider getInstance() {
        return instance;
    }

    @Override
    public int getColor(int position, RecyclerView parent) {
        return VCommentFragment.getDividerColor(position, parent);
    }
}
