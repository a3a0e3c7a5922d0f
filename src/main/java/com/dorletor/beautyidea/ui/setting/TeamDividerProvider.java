package com.dorletor.beautyidea.ui.setting;

import android.support.v7.widget.RecyclerView;

import com.dorletor.app.android.recyclerhelper.itemdecoration.FlexibleDividerDecoration;
import com.dorletor.app.android.util.DensityUtils;

/**
 * Supplies the 20dp divider size that TeamOrThanksActivity sets, converted with the activity's
 * density. It keeps a reference to the activity for as long as the decoration lives.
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
    return DensityUtils.dp2px(activity, 20.0F);
  }
}
