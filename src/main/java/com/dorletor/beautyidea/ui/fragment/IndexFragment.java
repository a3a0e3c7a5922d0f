/*
 * Shows resources from the server in a vertical RecyclerView and appends each page the server
 * returns to IndexAdapter. The view is inflated in onCreateView and wired in onActivityCreated,
 * where a single loadData call fetches the first page.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.ui.adapter.IndexAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.LogHelper;
import com.dorletor.common.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class IndexFragment extends Fragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private RecyclerView recyclerview_vertical;

	IndexAdapter adapter;
	int page = 0;
	private int pageSize = 10;
	boolean isLoading = false;

	public IndexFragment() {
		// Required empty public constructor
	}

	/**
	 * Fetches the page chosen by page and pageSize and appends any rows it returns to the adapter.
	 * An empty list or an unparseable body adds nothing, and a failure shows a network error
	 * toast.
	 */
	public void loadData() {
		RequestParams params = com.dorletor.a.ApiClient.pageParams(page, pageSize);
		com.dorletor.a.ApiClient.client.get(com.dorletor.a.ApiClient.resourcesUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				String resultStr = new String(responseBody);
				LogHelper.getInstance().json(resultStr);
				ResponseData responseData = new ResponseData();
				responseData = JsonUtils.fromJson(resultStr, ResponseData.class);
				// A body that parses to null gives no rows.
				ArrayList<Resources> data = responseData != null ? responseData.getResources() : null;
				if (data != null && data.size() > 0) {
					adapter.addData(data);
				}

			}

			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				UiUtils.showToast(getActivity(), R.string.connect_net_error);
				if (page != 0) {
					page -= pageSize;
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Cleared after success and failure alike.
				isLoading = false;
			}

		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is the layout returned by onCreateView, which runs before this callback.
		recyclerview_vertical = (RecyclerView) getView().findViewById(R.id.recyclerview_vertical);
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
		mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerview_vertical.setLayoutManager(mLinearLayoutManager);
		// The adapter is set before loadData because the success handler appends to it.
		adapter = new IndexAdapter(getActivity());
		recyclerview_vertical.setAdapter(adapter);
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_index, container, false);
	}
}
