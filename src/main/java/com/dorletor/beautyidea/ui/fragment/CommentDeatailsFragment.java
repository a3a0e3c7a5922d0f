/*
 * Displays one comment, its avatar, nickname and text, in a dialog with the MyDialog style, filled
 * from the fragment's arguments. onCreateDialog inflates the layout and binds the three views
 * before calling parseData, which writes into them; a null argument bundle leaves the dialog
 * blank.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.common.util.AppUtils;
import com.dorletor.common.util.ReplyUtils;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.widget.a.BaseDialogFragment;
import com.c.a.f;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentDeatailsFragment extends BaseDialogFragment {

	private ImageView avatarView;
	private TextView nicknameTextView;
	private TextView contentTextView;

	private String mPagename = "CommentDeatailsFragment";

	private void parseData(Bundle bd) {
		if (bd != null) {
			nicknameTextView.setText(bd.getString("nickname"));
			// With no reply target the text is the plain content; otherwise, for tonickname "Ann"
			// and content "hi", it reads "@Ann  hi" and ReplyUtils colors the mention.
			if (StringHelper.isEmpty(bd.getString("tousername"))) {
				contentTextView.setText(bd.getString("content"));
			} else {

				contentTextView.setText("@" + bd.getString("tonickname") + "  " + bd.getString("content"));

				ReplyUtils.colorAtNick(contentTextView, getActivity());

			}

			// Universal Image Loader fetches the avatar asynchronously, using the app's shared
			// display options.
			ImageLoader.getInstance().displayImage(bd.getString("avatarHd"), avatarView, AppUtils.getImageOptions(getActivity()));
		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// This sets the background of the host activity's window, not the dialog's.
		getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);

		View contentView = getActivity().getLayoutInflater().inflate(R.layout.dailog_fragment_comment, null);
		avatarView = (ImageView) contentView.findViewById(R.id.img_comment_user_avatar);
		nicknameTextView = (TextView) contentView.findViewById(R.id.txt_comment_user_name);
		contentTextView = (TextView) contentView.findViewById(R.id.txt_comment_content);

		dialog.setContentView(contentView);

		Bundle bd = getArguments();
		parseData(bd);

		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		f.b(mPagename);
	}


	@Override
	public void onResume() {
		super.onResume();
		f.a(mPagename);
	}

}
