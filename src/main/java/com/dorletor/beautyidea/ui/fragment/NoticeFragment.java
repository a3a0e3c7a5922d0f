/*
 * Lists stored notices through a cursor loader and lets the user swipe a row away to delete it.
 * onActivityCreated wires the list and adapter first, then creates the data helper and starts
 * loader 0. The loader callbacks hand each new cursor to the adapter. removeItem, called by the
 * list as its RemoveListener, deletes the swiped notice through the helper and asks the adapter to
 * refresh.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.a.NoticeDataHelper;
import com.dorletor.beautyidea.model.Notice;
import com.dorletor.beautyidea.ui.adapter.NoticeAdapter;
import com.dorletor.common.widget.SlideCutListView;
import com.dorletor.common.widget.RemoveDirection;
import com.dorletor.common.widget.RemoveListener;
import com.c.a.f;

public class NoticeFragment extends Fragment implements   LoaderManager.LoaderCallbacks<Cursor> ,RemoveListener{

	private SlideCutListView notice_listview;
	private NoticeAdapter adapter;
	private NoticeDataHelper dataHelper;

	private String mPagename = "NoticeFragment";
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_notice, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// initData runs second because onLoadFinished writes into the adapter that initView
		// creates.
		initData();
	}

	private void initData() {
		dataHelper = new NoticeDataHelper(getActivity());
		// dataHelper is assigned on the line above because onCreateLoader asks it for the
		// CursorLoader.
		getLoaderManager().initLoader(0, null, this);
	}

	private void initView() {
		// The list is looked up in the activity's view hierarchy, not in this fragment's own view.
		notice_listview=(SlideCutListView) getActivity().findViewById(R.id.notice_listview);
		notice_listview.setRemoveListener(this);
		adapter = new NoticeAdapter(getActivity());
		notice_listview.setAdapter(adapter);
		notice_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
					}
				});
	}

	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return dataHelper.getCursorLoader();
	}

	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		adapter.changeCursor(data);
	}

	/**
	 * Clearing the cursor here leaves the adapter with no reference to the reset loader's data.
	 */
	public void onLoaderReset(Loader<Cursor> loader) {
		adapter.changeCursor(null);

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
	public void removeItem(RemoveDirection direction, int position) {
		// The notice is read before deleting so its time is still available. The selection matches
		// on the time column only, so every stored notice with that same time is removed too. Left
		// and right swipes do the same thing.
		Notice notice = adapter.getItem(position);
		switch (direction) {
		case RIGHT:
			dataHelper.delete("time = ?",
					new String[] { notice.getTime() });

			adapter.updateAdapter();
			break;
		case LEFT:
			dataHelper.delete("time = ?",
					new String[] { notice.getTime() });
			adapter.updateAdapter();
			break;
		default:
			break;
		}
	}

}
