/*
 * Backs a swipeable list of comments. It keeps its own list that callers grow in bulk, one at a
 * time (re-sorted newest first), or clear, and each change refreshes the list. generateView
 * inflates and sets up each swipe row, while fillValues binds one comment's author, relative time,
 * avatar and text into that row every time it is drawn. Tapping a row's post button raises a reply
 * event on the shared EventBus for a comment whose author is not the signed-in user.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.model.Comments;
import com.dorletor.beautyidea.model.Users;
import com.dorletor.common.util.TimeUtils;
import com.dorletor.common.util.AppUtils;
import com.dorletor.common.util.ReplyUtils;
import com.dorletor.common.util.RelativeTimeUtils;
import com.dorletor.common.util.StringHelper;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.DoubleClickListener;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import de.greenrobot.event.EventBus;

public class ReCommentAdapter extends BaseSwipeAdapter {

	/**
	 * Used for typefaces, image options and reading the signed-in user from preferences.
	 */
	Context mContext;

	private FragmentManager fragmentManager;

	/**
	 * Row data. Only the mutators below and callers holding getData's reference change it.
	 */
	private ArrayList<Comments> comments;

	public ReCommentAdapter(Context context, FragmentManager fm) {
		this.mContext = context;
		comments = new ArrayList<Comments>();
		this.fragmentManager = fm;
	}

	/**
	 * Appends the batch in the given order without sorting, so the list is newest first only if
	 * the caller's data already is.
	 */
	public void addData(ArrayList<Comments> datas) {
		comments.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * Sorting the whole list after each add places a new comment by its publish time rather than
	 * at the end.
	 */
	public void addOneData(Comments data) {
		comments.add(data);
		CommentComparator comparator = new CommentComparator();
		Collections.sort(comments, comparator);
		notifyDataSetChanged();
	}

	public void cleanAdapter() {
		comments.clear();
		notifyDataSetChanged();
	}

	@Override
	public void fillValues(int position, View convertView) {
		// Views are looked up afresh on every bind. Any failure, such as a null user, is printed
		// and leaves the row partly filled rather than crashing the list.
		try {
			TextView txt_post = (TextView) convertView
					.findViewById(R.id.txt_post);
			ImageView user_avatar = (ImageView) convertView
					.findViewById(R.id.img_comment_user_avatar);
			TextView user_name = (TextView) convertView
					.findViewById(R.id.txt_comment_user_name);
			user_name.setTypeface(AppUtils.getLightTypeface(mContext));
			TextView comment_content = (TextView) convertView
					.findViewById(R.id.txt_comment_content);
			comment_content.setTypeface(AppUtils.getLightTypeface(mContext));
			TextView comment_date = (TextView) convertView
					.findViewById(R.id.txt_comment_date);
			comment_date.setTypeface(AppUtils.getLightTypeface(mContext));
			final Comments comment = this.comments.get(position);
			final Users user = comment.getUsers();
			user_name.setText(user.getNickname());
			// Fractional seconds are trimmed from the published stamp before it is turned into a
			// relative time.
			comment_date.setText(RelativeTimeUtils.format(TimeUtils
					.trimFraction(comment.getPublished())));
			ImageLoader.getInstance().displayImage(user.getAvatarHd(),
					user_avatar, AppUtils.getImageOptions(mContext));
			// When StringHelper.isEmpty reports the target user name as absent, only the content is shown;
			// otherwise it is prefixed with "@" and the nickname, and 36 is passed along with the
			// text either way.
			if (StringHelper.isEmpty(comment
					.getTousername())) {
				comment_content
						.setText(StringHelper.toCommentText(
								comment.getContent(),
								36));
			} else {
				comment_content
						.setText(StringHelper.toCommentText(
								"@" + comment.getNickname() + "  "
										+ comment.getContent(),
								36));
				ReplyUtils
						.colorAtNick(comment_content, mContext);
			}

			// The listener is replaced on each bind, so it always captures the comment now shown
			// in this recycled row.
			txt_post.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// only reply to comments written by other users
					if (!DorletorPreference.getInstance(mContext).getUsers().getUsername()
							.equals(comment.getUsers().getUsername())) {
						// Event code 4 carries the comment to whichever subscriber handles
						// replies.
						EventBus.getDefault().post(
								new com.dorletor.beautyidea.b.PlayEvent(4,
										comment));
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View rootView;
		// The row is inflated with no parent. The swipe layout is found through
		// getSwipeLayoutResourceId, so both must agree on the same id.
		try {
			rootView = LayoutInflater.from(mContext).inflate(
					R.layout.item_comment_new, null);
			SwipeLayout swipeLayout = (SwipeLayout) rootView
					.findViewById(getSwipeLayoutResourceId(position));
			swipeLayout.addSwipeListener(new SimpleSwipeListener() {

				@Override
				public void onOpen(SwipeLayout layout) {

				}

			});

			swipeLayout.setOnDoubleClickListener(new DoubleClickListener() {

				@Override
				public void onDoubleClick(SwipeLayout layout,
						boolean surface) {

				}

			});
		} catch (Exception e) {
			e.printStackTrace();
			// A null view is returned if inflation or setup fails.
			return null;
		}
		return rootView;
	}

	/**
	 * Caches the holder in the view's tag, so a view gets its holder built once and later calls
	 * reuse it.
	 */
	public ViewHolder getHolder(View convertView, Context context) {
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder(convertView, context);
			convertView.setTag(holder);
		}
		return holder;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Comments getItem(int position) {
		return comments.get(position);
	}

	public ArrayList<Comments> getData() {
		// Hands out the adapter's own list, not a copy. Changes made through it bypass
		// notifyDataSetChanged until the caller triggers one.
		return comments;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever addOneData re-sorts.
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	static class ViewHolder {
		public ImageView user_avatar;
		public TextView user_name;
		public TextView comment_content;
		public TextView comment_date;

		public ViewHolder(View convertView, Context context) {
			user_avatar = (ImageView) convertView
					.findViewById(R.id.img_comment_user_avatar);
			user_name = (TextView) convertView
					.findViewById(R.id.txt_comment_user_name);
			user_name.setTypeface(AppUtils.getLightTypeface(context));
			comment_content = (TextView) convertView
					.findViewById(R.id.txt_comment_content);
			comment_content.setTypeface(AppUtils.getLightTypeface(context));
			comment_date = (TextView) convertView
					.findViewById(R.id.txt_comment_date);
			comment_date.setTypeface(AppUtils.getLightTypeface(context));
		}
	}

	static class CommentComparator implements Comparator<Comments> {
		// orders comments by publish date, newest first
		@Override
		public int compare(Comments comment1, Comments comment2) {
			// Comparing comment2's date to comment1's reverses the natural order. For posts at
			// 10:00 and 11:00, compare(ten, eleven) is positive, so eleven comes first.
			return TimeUtils.parseDate(comment2.getPublished()).compareTo(TimeUtils.parseDate(comment1.getPublished()));

		}
	}
}
