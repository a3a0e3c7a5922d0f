/*
 * Keeps a paged list of comments for one resource id delivered through EventBus. An event carrying
 * an rsId resets the offset to 0 and fetches the first page. An event without one inserts its
 * single comment directly. Scrolling near the end calls loadMoreData through callBack, which
 * advances the offset by 10 and fetches the next page. isLoading is set when a request starts and
 * cleared when it finishes, and loadMoreData refuses to start another while it is set.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.ui.adapter.CommentAdapter;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.LogHelper;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.DetectScrollListener;
import com.dorletor.common.widget.LoadMoreCallback;
import com.c.a.f;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

public class CommentFragment extends Fragment {

	/**
	 * Handed to the list's scroll listener; its execute is the only path into loadMoreData.
	 */
	LoadMoreCallback callBack = new LoadMoreCallback() {
		@Override
		public void execute() {
			loadMoreData();
		}
	};

	private ListView listView;
	CommentAdapter adapter;
	/**
	 * Item offset sent as the request's start, not a page number; it moves in steps of 10,
	 * matching pageSize.
	 */
	int page = 0;
	private int pageSize = 10;

	boolean isLoading = false;

	private String rsId;

	private String mPagename = "CommentFragment";

	private void getComments(String rsId, int start, int pageSize) {
		com.dorletor.a.ApiClient.client.get(com.dorletor.a.ApiClient.commentsUrl, com.dorletor.a.ApiClient.commentsParams(rsId, start, pageSize), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				String result = new String(responseBody);
				if (!StringHelper.isEmpty(result)) {
					LogHelper.getInstance().debug("result is:" + result);
					// The first page empties the adapter before parsing, so a new rsId whose reply
					// holds no comments still clears the old list.
					if (page == 0) {// 第一页清除
						adapter.cleanAdapter();
					}
					ResponseData responseData = JsonUtils.fromJson(result, ResponseData.class);

					// An empty page, or a body that parses to null, adds nothing and leaves the offset advanced.
					if (responseData == null || responseData.getComments() == null || responseData.getComments().size() == 0) {
						return;
					}

					adapter.addData(responseData.getComments());
				}

			}

			@Override
			public void onStart() {
				super.onStart();
				// Set in onStart and cleared in onFinish, so the flag covers the whole request
				// whatever its outcome.
				isLoading = true;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				UiUtils.toast(getActivity(), "statusCode:" + statusCode);
				// Undoes the step made by loadMoreData: offset 10 fails and falls back to 0, so
				// the next scroll asks for 10 again.
				page = page - 10;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				isLoading = false;
			}
		});

	}

	final void loadMoreData() {
		if (!isLoading) {
			// From offset 0, the first call requests comments starting at 10 with up to 10 items.
			page = page + 10;
			getComments(rsId, page, pageSize);
		} else {
			UiUtils.toast(getActivity(), "正在执行，请等待");
		}
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView = (ListView) getView().findViewById(R.id.listview);

		adapter = new CommentAdapter(getActivity());

		listView.setAdapter(adapter);

		DetectScrollListener scrollListener = new DetectScrollListener(callBack);

		listView.setOnScrollListener(scrollListener);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so events reach onEvent for the
		// fragment's whole lifetime.
		EventBus.getDefault().register(this);
		LogHelper.getInstance().debug("panel created");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_comment, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus finds this handler by its onEvent name and CommentEvent parameter type.
	 */
	public void onEvent(com.dorletor.beautyidea.b.CommentEvent event) {
		LogHelper.getInstance().debug("方法进来了");
		if (event != null) {
			if (!StringHelper.isEmpty(event.rsId)) {
				// 方法查询最新列表
				rsId = event.rsId;
				LogHelper.getInstance().debug("rsId:" + rsId);
				page = 0;
				getComments(rsId, page, pageSize);
			} else {
				LogHelper.getInstance().debug("方法2进来了");
				// 获取数据
				adapter.addOneData(event.comment);
			}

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

	@Override
	public void onStart() {
		super.onStart();
	}

}
