/*
 * Binds team entries into TeamCard views inside an adapter that can add a header and a footer.
 * Content positions always report view type 0, so bindItem fills each such card with the TeamInfo
 * for its position. getItem routes through getTeamInfo, which converts adapter positions to data
 * positions.
 */
package com.dorletor.beautyidea.ui.setting.team;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.bean.BeautyTeamInfo;
import com.dorletor.beautyidea.ui.setting.TeamCard;

public class TeamCardAdapter extends HeaderFooterAdapter {
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast assumes every holder this adapter creates is a DataViewHolder.
    bindItem((ClickableAdapter.DataViewHolder) holder, position);
  }

  @Override public void bindItem(ClickableAdapter.DataViewHolder holder, int position) {
    super.bindItem(holder, position);
    // Only content cards get data; header and footer holders are left as they are.
    if (getItemViewType(position) == 0) {
      ((TeamCard) holder.getItemView()).setData(getTeamInfo(position));
    }
  }

  public TeamCardAdapter(Context context) {
    super(context);
  }

  @Override protected int getContentType(int position) {
    return 0;
  }

  @Override protected ClickableAdapter.DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
    // viewType is ignored because getContentType always returns 0.
    return new ClickableAdapter.EmptyViewHolder(new TeamCard(context));
  }

  @Override public View createFooterView() {
    View space = new View(context);
    RecyclerView.LayoutParams params =
        new RecyclerView.LayoutParams(DensityUtils.dpToPx(context, 0.5f), RecyclerView.LayoutParams.MATCH_PARENT);
    space.setLayoutParams(params);
    return space;
  }

  // Adapter positions are shifted by one when a header is shown.
  public BeautyTeamInfo.TeamInfo getTeamInfo(int adapterPosition) {
    int position = getHasHeader() ? adapterPosition - 1 : adapterPosition;
    // super.getItem is needed here because getItem is overridden to call this method. For example,
    // with a header, adapter position 3 reads item 2.
    return (BeautyTeamInfo.TeamInfo) super.getItem(position);
  }

  @Override public Object getItem(int adapterPosition) {
    return getTeamInfo(adapterPosition);
  }
}
