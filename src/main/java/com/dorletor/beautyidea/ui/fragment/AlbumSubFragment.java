/*
 * Shows the resources of one album in a horizontal RecyclerView, loaded when a PlayEvent of type 2
 * arrives. The fragment registers with EventBus in onCreate and unregisters in onDestroy. onEvent
 * passes the event's album id and last fetch date and digest to getSubResource. Successful
 * non-empty replies from that request are appended to the adapter, and failed requests are
 * ignored. The scroll listener only logs the fully visible positions.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.a.ApiClient;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.ui.adapter.AlbumSubAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.LogHelper;
import com.dorletor.common.util.StringHelper;
import com.c.a.f;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

//专辑子视图，简要显示图片
public class AlbumSubFragment extends Fragment {

	private RecyclerView recyclerview_horizontal;
	AlbumSubAdapter adapter;
	LinearLayoutManager layoutManager;
	
	private String mPagename = "AlbumSubFragment";

	/**
	 * 从服务端获取专辑对应的资源数据
	 * 
	 * @param albumId
	 */
	private void getSubResource(String albumId, String lastFetchUpdateDate,
			String lastFetchDigest) {
		// Results are appended with addData, not swapped in, so rows from earlier events stay in
		// the adapter.
		ApiClient.client.get(ApiClient.albumResourcesUrl, ApiClient
				.albumResourcesParams(albumId, lastFetchUpdateDate, lastFetchDigest),
				new AsyncHttpResponseHandler() {
					// Failures are dropped silently, with no retry and no message.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String response = new String(responseBody);
						// An empty body is skipped before parsing; a parsed reply with a null or
						// empty resource list adds nothing.
						if (!StringHelper.isEmpty(response)) {
							ResponseData responseData = JsonUtils.fromJson(
									response, ResponseData.class);
							ArrayList<Resources> myList = responseData
									.getResources();
							if (myList != null && myList.size() > 0) {
								adapter.addData(myList);
							}
						}

					}
				});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		recyclerview_horizontal = (RecyclerView) getView().findViewById(
				R.id.recyclerview_horizontal);
		// Kept in a field so onScrolled can ask it for the first and last completely visible
		// positions.
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerview_horizontal.setLayoutManager(layoutManager);
		adapter = new AlbumSubAdapter(getActivity());
		recyclerview_horizontal.setAdapter(adapter);
		recyclerview_horizontal
				.setOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(RecyclerView recyclerView,
							int newState) {
						super.onScrollStateChanged(recyclerView, newState);

					}

					@Override
					public void onScrolled(RecyclerView recyclerView, int dx,
							int dy) {
						super.onScrolled(recyclerView, dx, dy);
						// Both positions are RecyclerView.NO_POSITION (-1) when no item is fully
						// visible, and the log shows that value as is.
						int firstPos = layoutManager
								.findFirstCompletelyVisibleItemPosition();
						int lastPos = layoutManager
								.findLastCompletelyVisibleItemPosition();
						LogHelper.getInstance().debug(
								"fristPos is: " + firstPos + " lastPos is: "
										+ lastPos);
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy; without that call the bus would keep a reference to
		// this fragment after it is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_album_sub, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this by its onEvent naming convention for each posted PlayEvent; only type 2
	 * starts a fetch, and other types are ignored.
	 */
	public void onEvent(com.dorletor.beautyidea.b.PlayEvent event) {
		if (event.type == 2) {
			getSubResource(event.albumId, event.lastFetchUpdateDate, event.lastFetchDigest);

		}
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
