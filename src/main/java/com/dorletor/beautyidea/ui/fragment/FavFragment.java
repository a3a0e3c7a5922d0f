/*
 * Shows the signed-in user's favorites in a list that reads from a local store through a cursor
 * loader, and fetches more from the server into that store. Server replies are written to
 * FavoriteDataHelper, not to the adapter, so the list shows only what the loader's cursor returns.
 * The loader starts in initData once the activity exists. An empty cursor, a pull-to-refresh and a
 * scroll to the end each lead to getFav. pageNo and isLoading are shared between these entry
 * points and the response handler.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.a.FavoriteDataHelper;
import com.dorletor.beautyidea.model.Favorite;
import com.dorletor.beautyidea.model.Modules;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.model.Users;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.beautyidea.ui.adapter.FavoriteAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.LoadMoreCallback;
import com.dorletor.common.widget.viewpagerHeader.b.BaseViewPagerFragment;
import com.c.a.f;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class FavFragment extends BaseViewPagerFragment implements LoaderManager.LoaderCallbacks<Cursor>, OnRefreshListener {

	private ListView listview;
	private RelativeLayout zone_layout;
	SwipeRefreshLayout swipe_refresh;
	FavoriteAdapter adapter;
	FavoriteDataHelper favoriteDataHelper;
	private com.dorletor.beautyidea.d.DorletorPreference mDorletorPreference;
	private com.dorletor.common.widget.viewpagerHeader.a.AbsListViewDelegate mAbsListViewDelegate = new com.dorletor.common.widget.viewpagerHeader.a.AbsListViewDelegate();
	/**
	 * A row offset, not a page index: each load-more adds pageSize, so requests ask for offsets 0,
	 * 10, 20 and so on.
	 */
	int pageNo = 0;
	private int pageSize = 10;
	/**
	 * Set by loadMoreData and cleared in onFinish, so only one load-more request is out at a time;
	 * refresh and empty-cursor fetches do not check it.
	 */
	boolean isLoading = false;
	private String userName;
	private Users users;
	
    /**
     * 统计时使用的标识，每个页面对应一个标识。请每个页面都添加一个唯一的标识，以追踪数据
     */
    private String mPagename = "FavFragment";
    
	/**
	 * Runs after onCreateView, so adapter exists before any loader callback. The helper and
	 * preference are assigned before initLoader because, when no loader with id 0 exists yet,
	 * initLoader calls onCreateLoader at once and that reads both.
	 */
	private void initData() {
		favoriteDataHelper = new FavoriteDataHelper(getActivity());
		mDorletorPreference = com.dorletor.beautyidea.d.DorletorPreference.getInstance(getActivity());
		getLoaderManager().initLoader(0, null, this);
		users = mDorletorPreference.getUsers();
		userName = users.getUsername();
	}

	/**
	 * 加载更多
	 */
	final void loadMoreData() {
		if (!isLoading) {
			isLoading = true;
			pageNo += pageSize;
			getFav();
		}
	}

	/**
	 * Handed to the list's DetectScrollListener in onCreateView, which is how scrolling reaches
	 * loadMoreData.
	 */
	LoadMoreCallback callBack = new LoadMoreCallback() {
		public void execute() {
			loadMoreData();
		}
	};

	public static FavFragment newInstance(int position) {

		FavFragment fragment = new FavFragment();

		Bundle args = new Bundle();

		args.putInt("BaseFragment.BUNDLE_FRAGMENT_INDEX", position);

		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Requests pageSize favorites of userName starting at pageNo, both sent as decimal strings.
	 */
	public void getFav() {
		// The reply is judged by the offset it was asked for: a load-more started meanwhile moves pageNo.
		final int offset = pageNo;
		RequestParams params = com.dorletor.a.ApiClient.favoritesParams(userName, offset + "", pageSize + "");
		com.dorletor.a.ApiClient.client.get(com.dorletor.a.ApiClient.favoritesUrl, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The body is decoded with the platform default charset; a reply that parses to
				// null leaves the store unchanged.
				String resultStr = new String(responseBody);
				ResponseData responseData = JsonUtils.fromJson(resultStr, ResponseData.class);
				if (responseData != null) {
					ArrayList<Favorite> fav = responseData.getFavorite();
					// On the first page the local favorites are cleared before the new rows are
					// written, so a refresh replaces them instead of adding to them. An empty store
					// is left alone: clearing it would notify the loader, whose empty cursor
					// fetches again.
					if (offset == 0 && adapter.getCount() > 0) {
						favoriteDataHelper.deleteAll();
					}
					if (fav != null && fav.size() > 0) {
						favoriteDataHelper.insert(fav);
					}
				}
			}

			// A failed load-more steps pageNo back, so the next load-more asks for the same offset.
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				UiUtils.showToast(getActivity(), R.string.connect_net_error);
				// Example: a load-more at offset 20 that fails sets pageNo back to 10.
				if (offset != 0) {
					pageNo -= pageSize;
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after success and failure alike, so the load-more guard and the refresh
				// spinner are always released.
				isLoading = false;
				swipe_refresh.setRefreshing(false);
			}
		});
	}

	public boolean isViewBeingDragged(MotionEvent event) {
		return mAbsListViewDelegate.isViewBeingDragged(event, listview);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Override
	public void onRefresh() {
		// A refresh restarts at offset 0, so the reply replaces the stored favorites rather than
		// adding to them.
		pageNo = 0;
		getFav();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fav_list, container, false);
		zone_layout = (RelativeLayout) view.findViewById(R.id.zone_layout);

		// Top padding is added only from API 19 upward, the versions after JELLY_BEAN_MR2.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			zone_layout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.zone_layout_padding), 0, 0);
		}

		swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
		swipe_refresh.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipe_refresh.setOnRefreshListener(this);

		listview = (ListView) view.findViewById(R.id.listview);

		adapter = new FavoriteAdapter(getActivity());
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				// Copies the tapped favorite's resource and its module into the extras passed to
				// Navigator.openVideo; albumId is always sent empty from this list.
				Resources resources = adapter.getItem(position).getResources();
				Modules modules = resources.getModules();

				Bundle bundle = new Bundle();
				bundle.putString("title", resources.getTitle());
				bundle.putString("desc", resources.getDescription());
				bundle.putString("id", resources.getRsId());
				bundle.putString("link", resources.getLink());
				bundle.putString("tag", resources.getTag());
				bundle.putString("thumbnail", resources.getThumbnailV2());
				bundle.putInt("viewCount", resources.getViewCount());
				bundle.putInt("commentCount", resources.getCommentcount());

				bundle.putString("rgbValue", modules.getModulesColor());
				bundle.putString("modulesId", modules.getModulesId());
				bundle.putString("albumId", "");
				Navigator.openVideo(getActivity(), bundle);
			}
		});

		com.dorletor.common.widget.DetectScrollListener scrollListener = new com.dorletor.common.widget.DetectScrollListener(callBack);

		listview.setOnScrollListener(scrollListener);

		return view;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The user name is read again here, so a loader created later uses whoever is stored at
		// that time, and getFav sends the same name.
		users = mDorletorPreference.getUsers();
		userName = users.getUsername();
		return favoriteDataHelper.getCursorLoader(userName);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		adapter.changeCursor(null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		adapter.changeCursor(data);
		// Example: on first open with nothing stored, the count is 0, so getFav fetches from the
		// current pageNo, which is 0 at that point.
		if (data.getCount() == 0) {
			getFav();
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
}
