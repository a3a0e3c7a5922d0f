/*
 * Supplies divider colors to a FlexibleDividerDecoration by asking VideoListActivity.createColor
 * for each position. The constructor is private, so create is the only way to build one, and the
 * activity reference is held for as long as the decoration exists.
 */
package com.dorletor.beautyidea.ui.video;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

final class VideoListDividerColorProvider implements FlexibleDividerDecoration.ColorProvider {
  private final VideoListActivity activity;

  private VideoListDividerColorProvider(VideoListActivity activity) {
    this.activity = activity;
  }

  public static FlexibleDividerDecoration.ColorProvider create(VideoListActivity activity) {
    return new VideoListDividerColorProvider(activity);
  }

  @Override public int getColor(int position, RecyclerView parent) {
    return activity.createColor(position, parent);
  }
}
