/*
 * Plugged into a FlexibleDividerDecoration as its SizeProvider. Nothing is stored per instance, so
 * one shared object can serve every list that asks, and the size rule itself is changed in
 * VCommentFragment.getDividerSize, not here.
 */
package com.dorletor.beautyidea.ui.video.player;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

/**
 * Stateless singleton that passes divider size lookups to VCommentFragment.getDividerSize.
 */
final class CommentDividerSize implements FlexibleDividerDecoration.SizeProvider {
    private static final CommentDividerSize instance = new CommentDividerSize();

    private CommentDividerSize() {
    }

    public static FlexibleDividerDecoration.SizeProvider getInstance() {
        return instance;
    }

    @Override
    public int getDividerSize(int position, RecyclerView parent) {
        return VCommentFragment.getDividerSize(position, parent);
    }
}
