/*
 * Shows the stored user's zone messages in a pull-to-refresh list and opens a detail screen for
 * the message tapped. onActivityCreated wires the views, turns the spinner on and calls
 * getZoneMessage. Pulling down resets pageNo to 0 and calls it again. Each reply clears the
 * adapter when pageNo is 0 and then appends the parsed messages, and onFinish turns the spinner
 * off. It reuses the fragment_fav_list layout, so it finds the same zone_layout, swipe_refresh and
 * listview ids.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorletor.a.ApiClient;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.model.ZoneMessage;
import com.dorletor.beautyidea.ui.activity.MessageDetailsActivity;
import com.dorletor.beautyidea.ui.adapter.MessageAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.LogHelper;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.viewpagerHeader.b.BaseViewPagerFragment;
import com.c.a.f;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class MessageFragment extends BaseViewPagerFragment implements OnRefreshListener {

	private ListView listview;
	private RelativeLayout zone_layout;
	SwipeRefreshLayout swipe_refresh;

	MessageAdapter messageAdapter;
	private com.dorletor.common.widget.viewpagerHeader.a.AbsListViewDelegate mAbsListViewDelegate = new com.dorletor.common.widget.viewpagerHeader.a.AbsListViewDelegate();
	/**
	 * Read when the reply arrives, not when the request is sent; 0 makes the reply replace the
	 * list.
	 */
	int pageNo = 0;
	private int pageSize = 10;
	private boolean isLoading = false;

	/**
	 * 统计时使用的标识，每个页面对应一个标识。请每个页面都添加一个唯一的标识，以追踪数据
	 */
	private String mPagename = "MessageFragment";

	public MessageFragment() {
		// Required empty public constructor
	}

	public static MessageFragment newInstance(int position) {

		MessageFragment fragment = new MessageFragment();

		Bundle args = new Bundle();

		args.putInt("BaseFragment.BUNDLE_FRAGMENT_INDEX", position);

		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * The user name is read from the stored preferences on every call, so it follows whoever is
	 * signed in at that time.
	 */
	public void getZoneMessage() {
		com.dorletor.beautyidea.d.DorletorPreference mDorletorPreference = com.dorletor.beautyidea.d.DorletorPreference.getInstance(getActivity());
		String username = mDorletorPreference.getUsers().getUsername();
		
		RequestParams params = ApiClient.zoneMessagesParams(username, pageNo, pageSize);
		ApiClient.client.get(ApiClient.zoneMessagesUrl, params, new AsyncHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// The list is emptied before the body is parsed. On page 0, a reply that fails
					// to parse therefore leaves the list empty, and every exception in this block
					// is caught and printed.
					if (pageNo == 0) {
						messageAdapter.clearAdapter();
					}
					String resultStr = new String(responseBody);
					LogHelper.getInstance().debug(resultStr);
					ResponseData responseData = JsonUtils.fromJson(resultStr, ResponseData.class);
					ArrayList<ZoneMessage> zoneMessages = responseData.getZoneMessages();
					if (zoneMessages != null) {
						if (zoneMessages != null && zoneMessages.size() > 0) {
							messageAdapter.addData(zoneMessages);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A failed request leaves the list unchanged, and onFinish still turns the spinner
			// off.
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}

			@Override
			public void onFinish() {
				super.onFinish();
				swipe_refresh.setRefreshing(false);
			}

		});
	}

	public boolean isViewBeingDragged(MotionEvent event) {
		return mAbsListViewDelegate.isViewBeingDragged(event, listview);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		zone_layout = (RelativeLayout) getView().findViewById(R.id.zone_layout);

		// Top padding only from API 19 upward, as in FavFragment.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			zone_layout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.zone_layout_padding), 0, 0);
		}

		swipe_refresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);
		swipe_refresh.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipe_refresh.setOnRefreshListener(this);

		listview = (ListView) getView().findViewById(R.id.listview);

		messageAdapter = new MessageAdapter(getActivity());
		listview.setAdapter(messageAdapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				ZoneMessage zoneMessage = messageAdapter.getItem(position);
				ArrayList zoneReplys = zoneMessage.getZoneReplys();

				// The replies are serialised again and wrapped in an object under zoneReplys: two
				// replies give {"zoneReplys":[{...},{...}]}, and a null list gives
				// {"zoneReplys":null}.
				Gson gson = new Gson();
				String gsonStr = gson.toJson(zoneReplys);
				String dataStr = "{\"zoneReplys\":" + gsonStr + "}";

				Bundle bundle = new Bundle();
				bundle.putString("data", dataStr);
				bundle.putString("tousername", zoneMessage.getUsername());
				bundle.putString("rsId", zoneMessage.getRsId());
				UiUtils.startActivity(getActivity(), bundle, MessageDetailsActivity.class);
			}
		});

		// The spinner is shown by hand for the first load because setRefreshing does not fire
		// onRefresh; onFinish hides it.
		swipe_refresh.setRefreshing(true);
		getZoneMessage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_fav_list, container, false);
	}

	@Override
	public void onRefresh() {
		// Resets to the first page so the reply replaces the list instead of adding to it.
		pageNo = 0;
		getZoneMessage();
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

}
