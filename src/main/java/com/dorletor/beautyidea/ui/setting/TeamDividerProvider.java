package com.dorletor.beautyidea.ui.setting;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;

/**
 * Supplies divider sizes by asking the activity for each position, so sizes can vary per row. It
 * keeps a reference to the activity for as long as the decoration lives.
 */
final class TeamDividerProvider implements FlexibleDividerDecoration.SizeProvider {
  private final TeamOrThanksActivity activity;

  private TeamDividerProvider(TeamOrThanksActivity activity) {
    this.activity = activity;
  }

  public static FlexibleDividerDecoration.SizeProvider create(TeamOrThanksActivity activity) {
    return new TeamDividerProvider(activity);
  }

  @Override public int getDividerSize(int position, RecyclerView parent) {
    return TeamOrThanksActivity.access$2100(activity, position, parent);
  }
}
