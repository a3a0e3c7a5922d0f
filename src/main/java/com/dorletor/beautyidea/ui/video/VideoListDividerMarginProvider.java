/*
 * Supplies divider margins to a FlexibleDividerDecoration by asking VideoListActivity.createMargin
 * for each position. The constructor is private, so create is the only way to build one, and the
 * activity reference is held for as long as the decoration exists.
 */
package com.dorletor.beautyidea.ui.video;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

final class VideoListDividerMarginProvider implements FlexibleDividerDecoration.MarginProvider {
  private final VideoListActivity activity;

  private VideoListDividerMarginProvider(VideoListActivity activity) {
    this.activity = activity;
  }

  public static FlexibleDividerDecoration.MarginProvider create(VideoListActivity activity) {
    return new VideoListDividerMarginProvider(activity);
  }

  @Override public int getMargin(int position, RecyclerView parent) {
    return activity.createMargin(position, parent);
  }
}
