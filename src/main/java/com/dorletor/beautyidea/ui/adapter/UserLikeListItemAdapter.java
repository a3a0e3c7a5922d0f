/*
 * Lists a user's favourites, showing each favourite's resource cover, title, comment and view
 * counts, and play length. Rows are recycled through a tag-held holder, so each view inflates
 * once. Durations arrive as seconds in text, optionally with a fraction, and toTime formats them
 * as a clock.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Favorite;
import com.dorletor.beautyidea.model.Resources;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class UserLikeListItemAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	private ArrayList<Favorite> favorites;

	private DisplayImageOptions options;

	public UserLikeListItemAdapter(Context context) {
		this.mContext = context;
		this.favorites = new ArrayList<Favorite>();
		mInflater = LayoutInflater.from(this.mContext);
		// Favourites without a thumbnail URI show the app logo.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_logo).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	public void addData(ArrayList<Favorite> datas) {
		favorites.addAll(datas);
		notifyDataSetChanged();
	}

	public void cleanAdapter() {
		favorites.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Any failure is printed and the view is still returned. A missing view then surfaces as a
		// null return, and a partly bound recycled row keeps its old values.
		try {
			Resources resource = favorites.get(position).getResources();
			if (view == null) {
				view = mInflater.inflate(R.layout.item_resources_intro, null);
				holder = new ViewHolder();
				holder.resource_item_cover = (ImageView) view
						.findViewById(R.id.resource_item_cover);
				holder.resource_item_title = (TextView) view
						.findViewById(R.id.resource_item_title);
				holder.resource_item_play_count = (TextView) view
						.findViewById(R.id.resource_item_play_count);
				holder.resource_item_commentcount = (TextView) view
						.findViewById(R.id.resource_item_commentcount);
				holder.resource_item_date = (TextView) view
						.findViewById(R.id.resource_item_date);
				holder.resource_item_play_duration = (TextView) view
						.findViewById(R.id.resource_item_play_duration);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			String thumbnailv2 = resource.getThumbnailV2();
			ImageLoader.getInstance().displayImage(thumbnailv2,
					holder.resource_item_cover, options);

			String time = resource.getDuration();
			// 转换一下时间
			int dian = time.lastIndexOf(".");
			String newtime = dian < 0 ? time : time.substring(0, dian);
			// A non-numeric duration throws here. Because the title and counts are set below, they
			// are then not filled for that row.
			int timeInt = Integer.valueOf(newtime);
			// Seconds are scaled to milliseconds only because toTime divides by 1000 first.
			holder.resource_item_play_duration.setText(toTime(timeInt * 1000));

			holder.resource_item_title.setText(resource.getTitle());
			holder.resource_item_commentcount.setText(""
					+ resource.getCommentcount());
			holder.resource_item_play_count.setText(""
					+ resource.getViewCount());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	static class ViewHolder {

		ImageView resource_item_cover;

		TextView resource_item_play_duration;

		TextView resource_item_title;

		TextView resource_item_date;

		TextView resource_item_commentcount;

		TextView resource_item_play_count;

	}

	/**
	 * Takes milliseconds and gives mm:ss below one hour, otherwise hh:mm:ss. For example, 3725000
	 * gives 3725 seconds, which is 62 minutes, 1 hour and 5 seconds, shown as 01:02:05. Hours wrap
	 * at 24, so a 25-hour length shows as 01.
	 */
	public String toTime(int time) {

		time /= 1000;
		int minute = time / 60;
		int hour = minute / 60;
		int second = time % 60;
		minute %= 60;
		hour %= 24;
		if (hour == 0) {
			return String.format("%02d:%02d", minute, second);
		} else {
			return String.format("%02d:%02d:%02d", hour, minute, second);
		}
	}

}
