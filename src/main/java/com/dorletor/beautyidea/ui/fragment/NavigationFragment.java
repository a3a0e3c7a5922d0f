/*
 * Drives the side navigation panel. It shows the stored user's avatar and nickname. Taps on the
 * header area, login row or avatar go to ProfileActivity when a user with a non-empty username is
 * stored, and to SignActivity otherwise. The list opens one of four screens by row position. Setup
 * runs once the activity exists and reads the user from DorletorPreference. The fragment registers
 * on the default EventBus in initView and unregisters in onDestroy, so Users events posted in
 * between refresh the header through onEvent.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.model.Users;
import com.dorletor.beautyidea.ui.activity.FeedbackActivity;
import com.dorletor.beautyidea.ui.sign.SignActivity;
import com.dorletor.beautyidea.ui.activity.ProviderContentActivity;
import com.dorletor.beautyidea.ui.activity.SettingActivity;
import com.dorletor.beautyidea.ui.activity.UserLikeActivity;
import com.dorletor.beautyidea.ui.profile.ProfileActivity;
import com.dorletor.beautyidea.ui.adapter.NavigationAdapter;
import com.dorletor.common.util.AppUtils;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.CircularImage;
import com.c.a.f;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class NavigationFragment extends Fragment {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	private ListView navigation_listview;
	private RelativeLayout navigation_rl;
	private RelativeLayout navigation_user_login;
	private CircularImage navigation_user_icon;
	private TextView navigation_user_nickname;

	/**
	 * Passed unchanged to f.a in onResume and to f.b in onPause, so both calls carry the same
	 * name.
	 */
	private String mPagename = "NavigationFragment";

	DorletorPreference preference;
	Users user;
	/**
	 * Built in initView and reused by onEvent. With these options an empty avatar URI shows
	 * ic_logo, and loaded images are kept in memory and on disc.
	 */
	private DisplayImageOptions options;

	public NavigationFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_navigation, container, false);
	}

	public void onButtonPressed(Uri uri) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Runs from onActivityCreated because getView() must already be inflated; registering on the
	 * EventBus here pairs with the unregister in onDestroy, so when this runs again for a new view
	 * of the same instance before onDestroy, the fragment is already registered and stays so.
	 */
	private void initView() {
		// Built before registering on the bus, so an event delivered afterwards never reaches
		// ImageLoader with null options.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_logo)
				.cacheInMemory(true).cacheOnDisc(true).build();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		navigation_listview = (ListView) getView().findViewById(
				R.id.navigation_listview);
		navigation_listview.setAdapter(new NavigationAdapter(getActivity()));

		navigation_user_icon = (CircularImage) getView().findViewById(
				R.id.navigation_user_icon);
		navigation_user_nickname = (TextView) getView().findViewById(
				R.id.navigation_user_nickname);
		navigation_user_nickname.setTypeface(AppUtils.getLightTypeface(getActivity()));
		preference = DorletorPreference.getInstance(getActivity());
		user = preference.getUsers();
		// The header is filled only when a user is stored and its username is not the empty
		// string. Otherwise the nickname and icon keep what the inflated layout sets until a Users
		// event arrives.
		if (user != null && !"".equals(user.getUsername())) {
			ImageLoader.getInstance().displayImage(user.getAvatarHd(), navigation_user_icon,
					options);
			navigation_user_nickname.setText(user.getNickname());
		}
		navigation_rl = (RelativeLayout) getView()
				.findViewById(R.id.navigation_rl);
		// The header area, the login row and the avatar all get the same choice of screen, so a
		// change to that choice has to be made in all three listeners.
		navigation_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The user is read again on each click, so a login or logout after initView is
				// respected when choosing ProfileActivity or SignActivity.
				user = preference.getUsers();
				Intent intent = new Intent();
				if(user != null && !StringHelper.isEmpty(user.getUsername())){
					intent.setClass(getActivity(), ProfileActivity.class);
				}else{
					intent.setClass(getActivity(), SignActivity.class);
					}
				
				startActivity(intent);
			}
		});
		navigation_user_login = (RelativeLayout) getView().findViewById(
				R.id.navigation_user_login);
		navigation_user_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same check as the header-area listener, re-reading the stored user at tap time.
				user = preference.getUsers();
				Intent intent = new Intent();
				if(user != null && !StringHelper.isEmpty(user.getUsername())){
				intent.setClass(getActivity(), ProfileActivity.class);
				}else{
					intent.setClass(getActivity(), SignActivity.class);
					}
				startActivity(intent);

			}
		});
		navigation_user_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				user = preference.getUsers();
				Intent intent = new Intent();
				if(user != null && !StringHelper.isEmpty(user.getUsername())){
					intent.setClass(getActivity(), ProfileActivity.class);
					}else{
						intent.setClass(getActivity(), SignActivity.class);
						}
				startActivity(intent);

			}
		});
		

		navigation_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Rows are matched by position alone. 0 opens UserLikeActivity, 1
						// FeedbackActivity, 2 ProviderContentActivity and 3 SettingActivity; any
						// other position does nothing. Reordering the adapter's rows therefore
						// changes which screen each tap opens.
						switch (position) {
						case 0:
							UiUtils.startActivity(getActivity(), null,
									UserLikeActivity.class);
							break;
						case 1:
							UiUtils.startActivity(getActivity(),null,FeedbackActivity.class);
							break;
						case 2:
							UiUtils.startActivity(getActivity(),null, ProviderContentActivity.class);
							break;
						case 3:
							UiUtils.startActivity(getActivity(),null,SettingActivity.class);
							break;
						default:
							break;
						}

					}
				});
	}

	/**
	 * Called by EventBus for posted Users objects while the fragment is registered. A non-null
	 * user replaces the avatar and nickname. A null user resets the header to a fixed greeting and
	 * the ic_logo drawable, and makes the nickname visible.
	 */
	public void onEvent(Users user){
		if(user != null){
			ImageLoader.getInstance().displayImage(user.getAvatarHd(), navigation_user_icon, options);
			navigation_user_nickname.setText(user.getNickname());
		}else{
			navigation_user_nickname.setText("Hi,最美陌生人");
			navigation_user_nickname.setVisibility(View.VISIBLE);
			navigation_user_icon.setImageResource(R.drawable.ic_logo);
			
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		f.a(mPagename);	
	}
	@Override
	public void onPause() {
		super.onPause();
		f.b(mPagename);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the register in initView; without it the bus would keep delivering Users events
		// to a destroyed fragment.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Callback for activities that contain this fragment to receive
	 * interaction events.
	 */
	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Uri uri);
	}
}
