/*
 * Shows a pull-to-refresh list of resources backed by a local table through a cursor loader, with
 * an auto-scrolling banner pager as the list header and a three-dot footer shown while a page
 * loads. Pages are fetched from the network by item offset and written into the table by the data
 * helper, and the adapter only changes when the loader hands a cursor to onLoadFinished; an empty
 * cursor starts a fresh fetch from offset 0. The list's scroll listener is given a callback that
 * calls loadMoreData, which steps the offset by 10 from the value saved in preferences. Banner
 * JSON is cached in preferences and reused, and is fetched again only when nothing is cached or on
 * pull-to-refresh. Tapping a row packs its fields into a bundle and opens the video screen.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.database.Cursor;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.a.ResourcesDataHelper;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.model.Modules;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.beautyidea.ui.adapter.AllResourceAdapter;
import com.dorletor.beautyidea.ui.adapter.ResourcePageAdapter;
import com.dorletor.beautyidea.ui.adapter.ViewPagerAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.LogHelper;
import com.dorletor.common.util.StringHelper;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.autoscrollviewpager.AutoScrollViewPager;
import com.dorletor.common.widget.LoadMoreCallback;
import com.dorletor.common.widget.OnDetectScrollListener;
import com.c.a.f;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.apache.http.Header;

public class AllResourceFragment extends Fragment implements
		LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
	
	private TextView hangoutTvOne;
	private TextView hangoutTvTwo;
	private TextView hangoutTvThree;

	private ObjectAnimator waveOneAnimator;
	private ObjectAnimator waveTwoAnimator;
	private ObjectAnimator waveThreeAnimator;

	private ViewPagerAdapter mViewPagerAdapter;
	private CirclePageIndicator indicator;
	private PagerAdapter mPageAdapter;
	private AutoScrollViewPager mAutoScrollViewPager;


	AllResourceAdapter adapter;
	SwipeRefreshLayout swipe_refresh;
	/**
	 * Item offset of the current request, not a page number: it moves in steps of 10 (0, 10, 20…),
	 * and onFinish saves it to preferences after each request.
	 */
	int page = 0;
	private int pageSize = 10;
	/**
	 * Set by loadMoreData and cleared in onFinish, so only one load-more request runs at a time;
	 * refresh and empty-cursor loads do not check it.
	 */
	boolean isLoading = false;
	private ListView all_resource_listview;

	ResourcesDataHelper dataHelper;
	DorletorPreference preference;
	private boolean disableVerticalTouchOnHeader;

	private View headView, footView;
	private boolean clickLock = false;
	private String mPagename = "AllResourceFragment";

	protected boolean pauseOnScroll = false;
	protected boolean pauseOnFling = true;

	/**
	 * Order matters: initLoader creates the data helper and preference that the banner and request
	 * code use, and initListView needs the view built in onCreateView.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initLoader();
		initListView();
	}

	/**
	 * init footview animation
	 */
	private void initFootView() {

		hangoutTvOne = (TextView) footView.findViewById(R.id.hangoutTvOne);
		hangoutTvTwo = (TextView) footView.findViewById(R.id.hangoutTvTwo);
		hangoutTvThree = (TextView) footView.findViewById(R.id.hangoutTvThree);
		hangoutTvOne.setVisibility(View.GONE);
		hangoutTvTwo.setVisibility(View.GONE);
		hangoutTvThree.setVisibility(View.GONE);
		// The three endless animators are started once here; later start and stop calls only
		// toggle visibility, so the animators keep running while the dots are hidden.
		startLodingWave();
		waveAnimation();

	}

	private void initListView() {
		swipe_refresh = (SwipeRefreshLayout) getView().findViewById(
				R.id.swipe_refresh);
		swipe_refresh.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipe_refresh.setOnRefreshListener(this);
		headView = View.inflate(getActivity(),
				 R.layout.wigdet_scrollpage_headview, null);

		footView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_hangout_dot_anim, null);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, getResources()
						.getDimensionPixelSize(R.dimen.foot_view_height));
		footView.setLayoutParams(params);
		footView.setEnabled(false);
		// footView must be inflated before this call, since initFootView looks up the three dot
		// views inside it.
		initFootView();


		mAutoScrollViewPager = (AutoScrollViewPager)headView.findViewById(R.id.scroll_pager);
        indicator = (CirclePageIndicator)headView.findViewById(R.id.indicator);
        // An empty banner adapter lets the indicator bind now; parseScrollPageData later installs
        // a filled adapter on the same pager.
        mPageAdapter =new ResourcePageAdapter(getActivity(), new ArrayList<Resources>()) ;
        mAutoScrollViewPager.setAdapter(mPageAdapter);
        indicator.setViewPager(mAutoScrollViewPager);

		all_resource_listview = (ListView) getView().findViewById(
				R.id.album_listview);
		// Header and footer are added before setAdapter, which older platform versions require;
		// the header shifts rows down by one, which the click listener undoes.
		all_resource_listview.addHeaderView(headView);
		all_resource_listview.addFooterView(footView);
		adapter = new AllResourceAdapter(getActivity());
		all_resource_listview.setAdapter(adapter);
		com.dorletor.common.widget.DetectScrollListener listener = new com.dorletor.common.widget.DetectScrollListener(callBack);
		listener.setOnDetectScrollListener(onDetectScrollListener);
		all_resource_listview
				.setOnScrollListener(listener);
		all_resource_listview.setOnItemClickListener(onItemClickListener);
		// Runs last because the banner code needs the pager and the preference set up above.
		initScrollPageData();
	}

	private void initLoader() {
		dataHelper = new ResourcesDataHelper(getActivity());
		// Loader id 0 takes its loader from the data helper and delivers each cursor to
		// onLoadFinished.
		getLoaderManager().initLoader(0, null, this);
		preference = DorletorPreference.getInstance(getActivity());
	}

	private void initScrollPageData(){
	    String cachedData = preference.getAllBanner();
	    // A cached banner is shown without any request; the network is used only when the cache is
	    // empty or on pull-to-refresh.
	    if(StringHelper.isEmpty(cachedData)){
	        loadRecommendPageData();
	    }else{
	        parseScrollPageData(cachedData);
	    }
	}

    private void loadRecommendPageData(){
        com.dorletor.a.ApiClient.client.get(com.dorletor.a.ApiClient.recommendUrl, new com.dorletor.a.EmptyParams(),
                new AsyncHttpResponseHandler() {


                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        UiUtils.showToast(getActivity(), R.string.connect_net_error);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Decodes the body with the platform default charset.
                        String response = new String(responseBody);
                        parseScrollPageData(response) ;
                    }

                });
    }
    public void parseScrollPageData(String data){
        ResponseData rd = JsonUtils.fromJson(data, ResponseData.class);
        ArrayList<Resources> scrollPageDatas = rd != null ? rd.getResources() : null;
        if (scrollPageDatas != null && scrollPageDatas.size() > 0) {
        	// The raw response is cached only when it holds at least one resource, so an empty or
        	// unparseable reply never replaces a cached banner.
        	preference.setAllBanner(data);

			// Each call installs a new adapter and restarts auto-scroll with a 5000 ms interval,
			// the same interval onResume uses.
			mAutoScrollViewPager.setAdapter(new ResourcePageAdapter(getActivity(),scrollPageDatas));
			mAutoScrollViewPager.setScrollFactgor(5.0);
			mAutoScrollViewPager.setOffscreenPageLimit(5);
			mAutoScrollViewPager.startAutoScroll(5000);
	        mAutoScrollViewPager.setPageMargin(0);
			mAutoScrollViewPager.setPageTransformer(true, new com.dorletor.common.util.ZoomOutPageTransformer());
        }
    }

	LoadMoreCallback callBack = new LoadMoreCallback() {

		@Override
		public void execute() {
			loadMoreData();
		}
	};

	public void loadData() {
		// Asks for pageSize items starting at offset page; the callbacks below update the table,
		// the saved offset and the footer.
		com.dorletor.a.ApiClient.client.get(com.dorletor.a.ApiClient.resourcesUrl, com.dorletor.a.ApiClient.pageParams(page, pageSize),
				new AsyncHttpResponseHandler() {


					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						UiUtils.showToast(getActivity(), R.string.connect_net_error);
						// A failed load-more rolls back its step, e.g. 20 back to 10, so onFinish
						// saves the last good offset and the next attempt asks for 20 again;
						// offset 0 is never lowered.
						if (page != 0) {
							page -= 10;
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after success or failure, so the offset is saved, the load lock
						// released, the spinner stopped and the dots hidden on both paths.
						preference.setAllPage(page);
						isLoading = false;
						swipe_refresh.setRefreshing(false);
						stopLodingWave();

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// An empty table is left alone: clearing it would notify the loader, whose
						// empty cursor loads again.
						if (page == 0 && adapter.getCount() > 0) {
							dataHelper.deleteAll();
						}
						String response = new String(responseBody);
						LogHelper.getInstance().json(response);
						// The new instance is replaced by the fromJson result; a null result is
						// handled on the next line.
						ResponseData rd = new ResponseData();
						rd = JsonUtils.fromJson(response, ResponseData.class);
						ArrayList<Resources> resources = rd != null ? rd.getResources() : null;
						if (resources != null && resources.size() > 0) {
							// Rows are not given to the adapter here; they show up only when the
							// loader delivers a new cursor to onLoadFinished. An empty page leaves
							// the table unchanged.
							dataHelper.insert(resources);
                            preference.setAllPage(page);
						}
					}

				});
	}

	public void loadMoreData() {
		if (!isLoading) {
			// Resumes from the saved offset rather than the field, so each step builds on the last
			// finished request; e.g. a saved 10 gives a request for offset 20.
			page = preference.getAllPage();
			isLoading = true;
			page += 10;
			startLodingWave();
			loadData();
		}

	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return dataHelper.getCursorLoader();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_all_resourece, container,
				false);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		adapter.changeCursor(cursor);

		// An empty table, as on a first launch, triggers a first-page fetch; a null cursor does
		// not.
		if (cursor != null && cursor.getCount() == 0) {
			page = 0;
			loadData();
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's cursor so the list no longer reads from a cursor the loader is
		// releasing.
		adapter.changeCursor(null);
	}

	@Override
	public void onPause() {
        // Auto-scroll is stopped here and restarted in onResume, so the banner only turns while
        // the fragment is resumed.
        mAutoScrollViewPager.stopAutoScroll();//停止自动滚动
        f.b(mPagename);
		super.onPause();
	}



	@Override
	public void onResume() {
        mAutoScrollViewPager.startAutoScroll(5000);//开启自动滚动
        f.a(mPagename);
		super.onResume();
	}

	@Override
	public void onRefresh() {
		// With page at 0, a successful response first clears any existing rows, so refreshed data
		// replaces the list instead of being appended to it.
		page = 0;
		loadRecommendPageData();
		loadData();
	}

	/**
	 * start loading animotion
	 */
	public void startLodingWave() {
		// The footer is made visible here but stopLodingWave only hides the dots, so the footer
		// keeps its height in the list afterwards.
		footView.setVisibility(View.VISIBLE);
		hangoutTvOne.setVisibility(View.VISIBLE);
		hangoutTvTwo.setVisibility(View.VISIBLE);
		hangoutTvThree.setVisibility(View.VISIBLE);
	}

	/**
	 * end animation
	 */
	public void stopLodingWave() {
		hangoutTvOne.setVisibility(View.GONE);
		hangoutTvTwo.setVisibility(View.GONE);
		hangoutTvThree.setVisibility(View.GONE);
	}

	/**
	 * loading
	 */
	public void waveAnimation() {
		// Each dot moves 40 px up and back, 300 ms each way, reversing forever; start delays of 0,
		// 100 and 200 ms offset the three dots into a wave.
		PropertyValuesHolder ty1 = PropertyValuesHolder
				.ofFloat(TextView.TRANSLATION_Y, -40);
		PropertyValuesHolder tx1 = PropertyValuesHolder
				.ofFloat(TextView.TRANSLATION_X, 0);
		waveOneAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvOne,
				tx1, ty1);
		waveOneAnimator.setRepeatCount(ValueAnimator.INFINITE);
		waveOneAnimator.setRepeatMode(ValueAnimator.REVERSE);
		waveOneAnimator.setDuration(300);
		waveOneAnimator.start();

		PropertyValuesHolder ty2 = PropertyValuesHolder
				.ofFloat(TextView.TRANSLATION_Y, -40);
		PropertyValuesHolder tx2 = PropertyValuesHolder
				.ofFloat(TextView.TRANSLATION_X, 0);
		waveTwoAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvTwo,
				tx2, ty2);
		waveTwoAnimator.setRepeatCount(ValueAnimator.INFINITE);
		waveTwoAnimator.setRepeatMode(ValueAnimator.REVERSE);
		waveTwoAnimator.setDuration(300);
		waveTwoAnimator.setStartDelay(100);
		waveTwoAnimator.start();

		PropertyValuesHolder ty3 = PropertyValuesHolder
				.ofFloat(TextView.TRANSLATION_Y, -40);
		PropertyValuesHolder tx3 = PropertyValuesHolder
				.ofFloat(TextView.TRANSLATION_X, 0);
		waveThreeAnimator = ObjectAnimator.ofPropertyValuesHolder(
				hangoutTvThree, tx3, ty3);
		waveThreeAnimator.setRepeatCount(ValueAnimator.INFINITE);
		waveThreeAnimator.setRepeatMode(ValueAnimator.REVERSE);
		waveThreeAnimator.setDuration(300);
		waveThreeAnimator.setStartDelay(200);
		waveThreeAnimator.start();
	}

	OnDetectScrollListener onDetectScrollListener = new OnDetectScrollListener() {

		private Matrix imageMatrix;

		@Override
		public void onUpScrolling() {

		}

		@Override
		public void onDownScrolling() {

		}
	};

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// List positions count the header at 0 and the footer at getCount() + 1; with 10 rows,
			// positions 1 to 10 map to adapter items 0 to 9, and taps on header or footer are
			// ignored.
			if (position != 0 && position != adapter.getCount() + 1) {
				Resources resouce = adapter.getItem(position - 1);
				Modules module = resouce.getModules();

				// Each key here is read by the screen that Navigator.openVideo opens.
				Bundle bundle = new Bundle();
				bundle.putString("title", resouce.getTitle());
				bundle.putString("desc", resouce.getDescription());
				bundle.putString("id", resouce.getRsId());
				bundle.putString("link", resouce.getLink());
				bundle.putString("thumbnail", resouce.getThumbnailV2());
				bundle.putInt("viewCount", resouce.getViewCount());
				bundle.putInt("commentCount", resouce.getCommentcount());
				bundle.putString("rgbValue", module.getModulesColor());
				bundle.putString("modulesId", module.getModulesId());
				bundle.putString("albumId", "");
				bundle.putString("tag", resouce.getTag());
				Navigator.openVideo(getActivity(), bundle);

			}
		}
	};



}
