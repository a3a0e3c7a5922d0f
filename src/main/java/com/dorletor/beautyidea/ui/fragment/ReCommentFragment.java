/*
 * Shows the comments for one resource id in pages of ten. A CommentEvent with a non-empty rsId
 * resets paging and reloads from offset 0; one without an rsId adds its single comment to the
 * list. Scrolling reaches loadMoreData through callBack, which moves the offset forward and
 * requests the next page unless a request is already running. The request handler and the loaders
 * share the isLoading flag and the page offset. A tapped comment is posted back on the bus as a
 * PlayEvent.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Comments;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.ui.adapter.ReCommentAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.LogHelper;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.DetectScrollListener;
import com.dorletor.common.widget.LoadMoreCallback;
import com.c.a.f;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

public class ReCommentFragment extends Fragment {

	ReCommentAdapter adapter;
	private ListView listView;
	/**
	 * An item offset, not a page number. It advances by pageSize, so the second page is requested
	 * with start 10.
	 */
	int page = 0;
	private int pageSize = 10;
	private String rsId;
	/**
	 * Set when a request starts and cleared when it finishes, whether it succeeded or failed.
	 * loadMoreData checks it so that requests do not overlap.
	 */
	boolean isLoading = false;

	private String mPagename = "ReCommentFragment";

	public ReCommentFragment() {
		// Required empty public constructor
	}

	private void getComments(String id, int start, int size) {

		com.dorletor.a.ApiClient.client.get(com.dorletor.a.ApiClient.commentsUrl,com.dorletor.a.ApiClient.commentsParams(
				id, start, size), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				isLoading = true;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body,
					Throwable error) {
				// Rolls back the advance made in loadMoreData. A failed request at offset 10
				// returns page to 0, and the next scroll asks for offset 10 again.
				page -= pageSize;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				isLoading = false;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {

				String result = new String(body);
				if (!StringHelper.isEmpty(result)) {
					LogHelper.getInstance().debug("result is:" + result);
					// At offset 0 the old list is cleared before new rows are added, so a reload
					// for a new rsId replaces the list instead of appending to it. An empty body
					// leaves the list unchanged.
					if (page == 0) {
						adapter.cleanAdapter();
					}
					ResponseData data = JsonUtils.fromJson(result,
							ResponseData.class);
					ArrayList<Comments> contents = data.getComments();
					if (!(contents == null || contents.size() == 0)) {
						adapter.addData(data.getComments());

					}
				}
			}
		});
	}

	/**
	 * Wraps loadMoreData so it can be handed to the DetectScrollListener set up in
	 * onActivityCreated.
	 */
	LoadMoreCallback callBack = new LoadMoreCallback() {
		@Override
		public void execute() {
			loadMoreData();
		}
	};

	final void loadMoreData() {
		if (!isLoading) {
			// The offset moves before the request so that onFailure can undo it.
			page += pageSize;
			getComments(rsId, page, pageSize);

		} else {
			UiUtils.toast(getActivity(), "正在执行，请等待");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_comment, container, false);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		LogHelper.getInstance().debug("panel created");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (ListView) getView().findViewById(R.id.listview);
		adapter = new ReCommentAdapter(getActivity(),getChildFragmentManager());
		listView.setAdapter(adapter);
		DetectScrollListener scrollListener = new DetectScrollListener(callBack);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The tapped adapter item is posted on the default bus inside a PlayEvent,
				// together with the constant 3.
				EventBus.getDefault().post(new com.dorletor.beautyidea.b.PlayEvent(3,adapter.getItem(position)));
			}
		});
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
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * 事件带 rsId 时重新加载评论
	 * 
	 * @param event
	 */
	public void onEvent(com.dorletor.beautyidea.b.CommentEvent event) {
		LogHelper.getInstance().debug("方法进来了");
		if (event != null) {
			if (!StringHelper.isEmpty(event.rsId)) {
				rsId = event.rsId;
				LogHelper.getInstance().debug("rsId:" + rsId);
				// Resetting to 0 makes onSuccess clear the previous resource's comments before
				// showing the new ones.
				page = 0;
				getComments(rsId, page, pageSize);
			} else {
				// 否则添加一条评论
				LogHelper.getInstance().debug("方法2进来了");
				adapter.addOneData(event.comment);
			}

		}
	}

}
