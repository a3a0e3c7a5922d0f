/*
 * Shows the resources of one module as a paged, pull-to-refresh list and opens a video when a row
 * is tapped. The module id, name and colour are read from the bundle field: the colour paints the
 * toolbar and status bar, and the id goes into each request. loadData fetches one page at the
 * offset held in page, and parseScrollPageData clears the adapter when page is 0 and appends
 * otherwise. Pull-to-refresh resets page to 0, the scroll listener triggers loadMoreData through
 * callBack, and isLoading stops a second load-more until the previous request's onFinish.
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.util.Navigator;
import com.dorletor.beautyidea.a.ResourcesDataHelper;
import com.dorletor.beautyidea.base.BaseActionBarActivity;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.model.ResponseData;
import com.dorletor.beautyidea.ui.adapter.BaseListItemAdapter;
import com.dorletor.common.util.JsonUtils;
import com.dorletor.common.util.UiUtils;
import com.dorletor.common.widget.LoadMoreCallback;
import com.dorletor.common.widget.OnDetectScrollListener;
import com.c.a.f;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.ArrayList;

public class ClassifyItemActivity extends BaseActionBarActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set only by loadMoreData and cleared in onFinish; onRefresh and the first load never set it.
     */
    boolean isLoading = false;
    /**
     * An item offset rather than a page number: it moves in steps of 10, matching pageSize, so the
     * third load sends offset 20 with size 10.
     */
    int page = 0;
    private int pageSize = 10;

    // Toolbar
    private Toolbar mToolbar;
    private LinearLayout classify_item_lv_bg;

    // content
    SwipeRefreshLayout swipe_refresh;
    private ListView classify_list_listview;

    BaseListItemAdapter classifyListAdapter;
    private DorletorPreference preference;
    private ResourcesDataHelper dataHelper;

    @Override
    protected int getContentView() {
        return R.layout.activity_classify_item;
    }

    @Override
    protected Intent getIntentFromActivity() {
        return getIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView ends by issuing the first request, so the preference, toolbar and adapter are
        // all set up before any response can arrive.
        initLoader();
        initToolBar();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        f.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        f.b(this);
    }

    private void initLoader() {
        preference = DorletorPreference.getInstance(this);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast holds because parseScrollPageData only ever adds Resources lists to the
            // adapter.
            Resources resources = (Resources) classifyListAdapter.getItem(position);
            Bundle play_bundle = new Bundle();
            play_bundle.putString("title", resources.getTitle());
            play_bundle.putString("desc", resources.getDescription());
            play_bundle.putString("id", resources.getRsId());
            play_bundle.putString("link", resources.getLink());
            play_bundle.putString("thumbnail", resources.getThumbnailV2());
            // Relies on the inherited bundle holding "rgbValue"; the later puts into that bundle
            // do not reach the player, which only gets play_bundle.
            play_bundle.putString("rgbValue", bundle.getString("rgbValue"));
            play_bundle.putInt("viewCount", resources.getViewCount());
            play_bundle.putInt("commentCount", resources.getCommentcount());

            bundle.putString("tag",resources.getTag());
            bundle.putString("albumId","");
            // This overwrites modulesId in the screen's bundle with the tapped item's module, so a
            // later refresh or load-more requests that module's resources.
            bundle.putString("modulesId",resources.getModules().getModulesId());
            bundle.putString("tag",resources.getTag());
            Navigator.openVideo(ClassifyItemActivity.this, play_bundle);
        }
    };

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolBar();
    }

    private void initView() {
        // content
        swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.classify_list_swipe_refresh);
        swipe_refresh.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipe_refresh.setOnRefreshListener(this);

        classify_list_listview = (ListView) findViewById(R.id.classify_list_item_listview);
        // The scroll listener gets callBack, whose execute calls loadMoreData, and
        // onDetectScrollListener, whose up and down callbacks do nothing.
        com.dorletor.common.widget.DetectScrollListener detectScrollListener = new com.dorletor.common.widget.DetectScrollListener(callBack);
        detectScrollListener.setOnDetectScrollListener(onDetectScrollListener);
        classify_list_listview.setOnScrollListener(detectScrollListener);
        classify_list_listview.setOnItemClickListener(onItemClickListener);
        classifyListAdapter = new BaseListItemAdapter(this);
        classify_list_listview.setAdapter(classifyListAdapter);

        initData();
    }

    OnDetectScrollListener onDetectScrollListener = new OnDetectScrollListener() {
        @Override
        public void onUpScrolling() {

        }

        @Override
        public void onDownScrolling() {

        }

        private Matrix imageMatrix;
    };

    LoadMoreCallback callBack = new LoadMoreCallback() {

        @Override
        public void execute() {
            loadMoreData();
        }
    };

    private void initData() {
        loadData();
    }

    private void loadData() {
        com.dorletor.a.ApiClient.client.get(com.dorletor.a.ApiClient.moduleResourcesUrl,
                com.dorletor.a.ApiClient.moduleResourcesParams(Integer.parseInt(bundle.getString("modulesId")),page, pageSize), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        String resultJson = new String(bytes);
                        parseScrollPageData(resultJson);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        UiUtils.showToast(ClassifyItemActivity.this, R.string.connect_net_error);
                        // A failed load-more rolls the offset back one page so the next attempt
                        // asks for the same items, for example 20 back to 10; at offset 0 nothing
                        // is rolled back.
                        if (page != 0) {
                            page -= 10;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure, so the load-more guard and the
                        // refresh spinner are released either way.
                        super.onFinish();
                        isLoading = false;
                        swipe_refresh.setRefreshing(false);
                    }
                });
    }

    final void parseScrollPageData(String resultJson) {
        //解析json
        ResponseData responseData = JsonUtils.fromJson(resultJson, ResponseData.class);
        //把解析出来的数据，加入到数据列表
        ArrayList<Resources> resourceList = responseData != null ? responseData.getResources() : null;
        // The old rows are cleared only once a reply is parsed, so during a refresh they stay
        // visible; a page-0 reply with no resources leaves the list empty and shows the toast.
        if (page == 0) {
            classifyListAdapter.cleanAdapter();
        }
        if (resourceList != null && resourceList.size() > 0) {
            classifyListAdapter.addData(resourceList);
        } else {
            // Shown for any reply with no resources, including one that parses to null; page is
            // not rolled back, so after an empty reply at offset 20 the next load-more asks for
            // offset 30.
            UiUtils.toast(this, "已经深入海底了，在深就把底都捅破了！");
        }
    }

    private void setupToolBar() {
        mToolbar.setTitleTextColor(getResources().getColor(R.color.windowBackground));
        mToolbar.setTitle(bundle.getString("modulesName"));
        // Color.parseColor accepts forms such as "#RRGGBB" or a known colour name; anything else,
        // or a missing value, throws during onCreate.
        mToolbar.setBackgroundColor(Color.parseColor(bundle.getString("rgbValue")));
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_mtrl_am_alpha);

        UiUtils.setStatusBarColor(this, Color.parseColor(bundle.getString("rgbValue")));
        UiUtils.setToolbarColor(this, mToolbar, Color.parseColor(bundle.getString("rgbValue")));
    }

    @Override
    public void onRefresh() {
        // Leaves isLoading untouched, so a refresh can start while a load-more is still in flight.
        page = 0;
        loadData();
    }

    public void loadMoreData() {
        if (!isLoading) {
            isLoading = true;
            page += 10;
            loadData();
        } else {
            // A load-more asked for while one is pending is dropped with a toast, not queued.
            UiUtils.toast(this, "正在执行，请等待");
        }
    }
}
