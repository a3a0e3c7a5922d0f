/*
 * Shows a list of albums backed by a local database, with an auto-scrolling banner pager as the
 * list header. A CursorLoader from AlbumDataHelper feeds AlbumAdapter. Pages fetched by loadData
 * are written into that database, not into the adapter, and the loader's new cursor is what
 * updates the list. An empty cursor triggers a fetch from offset 0, and pull-to-refresh refetches
 * both the banner and the first page. The list's load-more callback calls loadMoreData, which
 * advances the stored offset by 10. The banner JSON and the last offset are kept in
 * DorletorPreference.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.database.Cursor;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.a.AlbumDataHelper;
import com.dorletor.beautyidea.model.Album;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.ui.adapter.AlbumAdapter;
import com.dorletor.beautyidea.ui.adapter.AlbumPageAdapter;
import com.dorletor.beautyidea.ui.adapter.ViewPagerAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.autoscrollviewpager.AutoScrollViewPager;
import com.dorletor.common.widget.LoadMoreCallback;
import com.dorletor.common.widget.OnDetectScrollListener;
import com.c.a.f;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class AlbumFragment extends Fragment implements
		LoaderCallbacks<Cursor>, OnRefreshListener {
	SwipeRefreshLayout swipe_refresh;
	AlbumDataHelper dataHelper;
	/**
	 * Offset of the current request, moved in steps of 10 to match pageSize; 0 means a fresh load
	 * that clears stored rows first.
	 */
	int page = 0;
	private int pageSize = 10;

	/**
	 * Set by loadMoreData and cleared in loadData's onFinish, so a second load-more call while one
	 * is in flight only shows a wait toast.
	 */
	boolean isLoading = false;
	private AlbumAdapter albumAdapter;
	private ListView album_listview;

	private AutoScrollViewPager mAutoScrollViewPager;
	private CirclePageIndicator indicator;
	private PagerAdapter mPageAdapter;
	private ViewPagerAdapter mViewPagerAdapter;
	private View headView;

	com.dorletor.beautyidea.d.DorletorPreference preference;

	private boolean disableVerticalTouchOnHeader;
	private String mPagename = "AlbumFragment";

	/**
	 * Given to the DetectScrollListener along with the load-more callback; both direction hooks
	 * are empty, so scroll direction changes nothing here.
	 */
	OnDetectScrollListener onDetectScrollListener = new OnDetectScrollListener() {

		private Matrix imageMatrix;

		@Override
		public void onDownScrolling() {
		}

		@Override
		public void onUpScrolling() {
		}
	};

	/**
	 * Run by the DetectScrollListener set on the list; every call passes through loadMoreData's
	 * isLoading guard.
	 */
	LoadMoreCallback callBack = new LoadMoreCallback() {
		@Override
		public void execute() {
			loadMoreData();
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initLoader must run first: it creates dataHelper, which onCreateLoader needs, and
		// preference, which initListView reads through initScrollPageData.
		initLoader(); //创建数据库
		initListView(); //listview初始化
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return dataHelper.getCursorLoader();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_all_resourece,
				container, false);
	}

	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// The adapter swaps to the new cursor after each database change, so rows inserted or
		// deleted by loadData appear here rather than being added to the adapter directly.
		albumAdapter.changeCursor(cursor);
		//如果游标的记录数为0的话
		if (cursor != null && cursor.getCount() == 0) {
			page = 0;
			loadData();
		}
	}

	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor so the adapter keeps no reference once the loader resets.
		albumAdapter.changeCursor(null);
	}

	public void onPause() {
		// Auto-scroll is stopped while paused and restarted in onResume with the same 5000
		// argument used in initListView.
		mAutoScrollViewPager.stopAutoScroll();
		f.b(mPagename);
		super.onPause();
		
	}

	public void onRefresh() {
		// Pull-to-refresh restarts from offset 0 so loadData's success clears old rows; the
		// spinner is hidden by loadData's onFinish.
		page = 0;
		//下拉刷新
		loadRecommendPageData();

		loadData();

	}

	public void onResume() {
		mAutoScrollViewPager.startAutoScroll(5000);
		f.a(mPagename);
		super.onResume();
	}
	
	/**
	 * 初始化ListView
	 */
	private void initListView() {
		this.swipe_refresh=(SwipeRefreshLayout)this.getView().findViewById(R.id.swipe_refresh);
		swipe_refresh.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipe_refresh.setOnRefreshListener(this);
		
		this.headView = View.inflate(getActivity(),
				R.layout.wigdet_scrollpage_headview,
				null);
		this.mAutoScrollViewPager = ((AutoScrollViewPager) this.headView
				.findViewById(R.id.scroll_pager));
		this.indicator = ((CirclePageIndicator) this.headView
				.findViewById(R.id.indicator));
		// The pager starts with an empty adapter; parseScrollPageData later installs a new
		// AlbumPageAdapter holding the parsed albums.
		this.mPageAdapter = new AlbumPageAdapter(getActivity(),
				new ArrayList());
		this.mAutoScrollViewPager.setAdapter(mPageAdapter);
		this.indicator.setViewPager(mAutoScrollViewPager);
		this.mAutoScrollViewPager.setScrollFactgor(5.0);
		this.mAutoScrollViewPager.setOffscreenPageLimit(5);
		this.mAutoScrollViewPager.startAutoScroll(5000);
		this.mAutoScrollViewPager.setPageTransformer(true,
				new com.dorletor.common.util.ZoomOutPageTransformer());
		this.album_listview = ((ListView) getView().findViewById(
				R.id.album_listview));
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		this.album_listview.addHeaderView(headView);
		this.albumAdapter = new AlbumAdapter(getActivity());
		this.album_listview.setAdapter(this.albumAdapter);
		
		com.dorletor.common.widget.DetectScrollListener scrollListener = new com.dorletor.common.widget.DetectScrollListener(callBack);
		scrollListener.setOnDetectScrollListener(onDetectScrollListener);
		
		this.album_listview.setOnScrollListener(scrollListener);
		
		initScrollPageData();
	}

	/**
	 * 初始化数据库
	 */
	private void initLoader(){
		this.dataHelper = new AlbumDataHelper(getActivity());
		// Loader id 0 with no args; on first creation this calls onCreateLoader right away, which
		// reads dataHelper, so the helper must be built on the line before.
		getLoaderManager().initLoader(0, null, this);
		
		this.preference= com.dorletor.beautyidea.d.DorletorPreference.getInstance(getActivity());
		
	}
	
	/**
	 * 初始化滚动页面数据，如果本地有滚动页面数据，就提出来，否则，从服务器取
	 */
	private void initScrollPageData() {
		String temp = this.preference.getAlbumBanner();
		// A cached banner JSON is reused without a network call; only an empty cache goes to the
		// server here, while onRefresh always refetches.
		if (StringHelper.isEmpty(temp)){
			loadRecommendPageData();
		}else{
			parseScrollPageData(temp);
		}
		
	}
	
	/**
	 * 从服务端获得滚动库的数据
	 */
	private void loadRecommendPageData(){
		String url = com.dorletor.a.ApiClient.albumRecommendUrl;
		com.dorletor.a.ApiClient.client.get(url,
			    new com.dorletor.a.EmptyParams(), new AsyncHttpResponseHandler() {
			        @Override
			        public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
			        	// Failure only shows a toast; the pager keeps whatever adapter it already
			        	// had.
			        	UiUtils.showToast(getActivity(), R.string.connect_net_error); //网络请求失败Toast
			        }

			        @Override
			        public void onSuccess(int statusCode,org.apache.http.Header[] headers, byte[] responseBody){
			            String response = new String(responseBody);
			            parseScrollPageData(response);
			        }
			    });

	}
	
	/**
	 * 解析滚动页面数据
	 * @param response
	 */
	public void parseScrollPageData(String response){
		   // A reply that fails to parse or has no albums leaves both the cache and the pager
		   // unchanged. Only a reply with at least one album is cached as raw text, so
		   // initScrollPageData can parse it again later.
		   ResponseData responseData = JsonUtils.fromJson(response, ResponseData.class);
		   ArrayList<Album> albumArrayList = responseData != null ? responseData.getAlbum() : null;
		   if (albumArrayList != null && albumArrayList.size() > 0) {
			   preference.setAlbumBanner(response);
			   mAutoScrollViewPager.setAdapter(new AlbumPageAdapter(getActivity(),albumArrayList));
			   mAutoScrollViewPager.setPageMargin(0);
		   }
	}

	/**
	 * 向服务器请求资源数据
	 */
	public void loadData() {
		String url = com.dorletor.a.ApiClient.albumsUrl;
		com.dorletor.a.ApiClient.client.get(
			    url,
			    com.dorletor.a.ApiClient.pageParams(page,pageSize), new AsyncHttpResponseHandler() {
			        @Override
			        public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
			        	// On failure a nonzero offset is stepped back by 10, undoing
			        	// loadMoreData's advance so onFinish stores the previous offset; e.g.
			        	// stored 20, load-more tries 30, fails, and page returns to 20.
			        	UiUtils.showToast(getActivity(), R.string.connect_net_error); //网络请求失败Toast
			        	if(page != 0){
			        		page -= 10;
			        	}
			        }

			        @Override
			        public void onSuccess(int statusCode,org.apache.http.Header[] headers, byte[] responseBody){
			        	// Offset 0 means a fresh load, so old rows are cleared before the new ones
			        	// are saved; an empty table is left alone, as clearing it would notify the
			        	// loader, whose empty cursor loads again.
			        	if(page == 0 && albumAdapter.getCount() > 0){
			        		dataHelper.deleteAll();
			        	}
			        	
			            String response = new String(responseBody);
			            ResponseData responseData = JsonUtils.fromJson(response, ResponseData.class);
			            ArrayList<Album> myList = responseData != null ? responseData.getAlbum() : null;
			            if(myList != null && myList.size() > 0){
			            	// Rows go only into the database; the loader then hands the refreshed
			            	// cursor to onLoadFinished.
			            	dataHelper.insert(responseData.getAlbum());  //存入到数据库中
			            	//记录下当前的页数
			            	preference.setAlbumPage(page);
			            }
			        }

			        @Override
			        public void onFinish() {
			        	super.onFinish();
			        	// Runs after both success and failure, saving the offset, releasing the
			        	// isLoading guard and stopping the refresh spinner.
			        	preference.setAlbumPage(page);
			        	isLoading = false;
			        	swipe_refresh.setRefreshing(false);
			        }
			    });
	}

	/**
	 * 加载更多的数据
	 */
	public void loadMoreData() {
		if(!this.isLoading){
			// Resumes from the offset onFinish last saved, then advances by one page of 10; e.g. a
			// stored 10 leads to a request at offset 20.
			this.page = preference.getAlbumPage();  //把早先记录的页数赋给page
			isLoading = true;
			page+=10;
			loadData();
		}else{
			UiUtils.toast(getActivity(), "正在执行，请等待");
		}
		
	}
}
