/*
 * Shows the stored user's liked resources in a list and opens the video screen when a row is
 * tapped. onCreate reads the stored user, sets up the toolbar, sends the first request and then
 * binds the list adapter. Each reply is parsed in parseScrollPageData and appended to that
 * adapter. Paging state lives in page and isLoading: loadMoreData advances page and requests
 * again, and the HTTP callbacks roll page back on failure and clear isLoading when the request
 * ends.
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.util.Navigator;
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

public class UserLikeActivity extends BaseActionBarActivity {

    /**
     * Supplies the username sent with every like request; it is set in onCreate before the first
     * loadData.
     */
    private DorletorPreference preference;

    BaseListItemAdapter userLikeListAdapter;
    private Toolbar mToolbar;
    /**
     * Starts at 0 and grows by 10 on each extra load rather than by 1, the same step as pageSize;
     * it is passed with pageSize to userLikeParams.
     */
    int page = 0;
    private ListView userlike_listview;
    private int pageSize = 10;
    /**
     * True only while a load started by loadMoreData is pending; the first load from onCreate
     * leaves it false, and onFinish resets it after success or failure.
     */
    boolean isLoading = false;
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

            // Position indexes the items appended to the adapter so far; the extras are read by
            // these keys on the video screen, and rgbValue comes from the resource's module
            // colour.
            Resources resource = (Resources) userLikeListAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", resource.getTitle());
            bundle.putString("desc", resource.getDescription());
            bundle.putString("id", resource.getRsId());
            bundle.putString("link", resource.getLink());
            bundle.putString("thumbnail",resource.getThumbnailV2());
            bundle.putString("rgbValue", resource.getModules().getModulesColor());
            bundle.putInt("viewCount", resource.getViewCount());
            bundle.putInt("commentCount", resource.getCommentcount());
            Navigator.openVideo(UserLikeActivity.this, bundle);
        }
    };

    OnDetectScrollListener onDetectScrollListener = new OnDetectScrollListener() {
        private Matrix imageMatrix;

        @Override
        public void onUpScrolling() {

        }

        @Override
        public void onDownScrolling() {


        }
    };
    LoadMoreCallback callBack = new LoadMoreCallback() {
        @Override
        public void execute() {
            loadMoreData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = DorletorPreference.getInstance(this);
        initToolBar();
        loadData();
        initView();
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolBar();
    }

    private void initView() {
        userlike_listview = (ListView) findViewById(R.id.userlike_listview);
        userLikeListAdapter = new BaseListItemAdapter(this);
        userlike_listview.setAdapter(userLikeListAdapter);
        userlike_listview.setOnItemClickListener(this.onItemClickListener);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_userlike;
    }

    @Override
    protected Intent getIntentFromActivity() {
        return null;
    }

    public void loadMoreData() {

        // A call while a load is pending leaves page unchanged and only shows a toast, so quick
        // repeated calls cannot skip over items.
        if (!isLoading) {
            isLoading = true;
            // Example: after two successful extra loads page is 20; the next call sends 30, and if
            // that request fails onFailure sets it back to 20 so the same slice is requested
            // again.
            page = page + 10;
            loadData();
        } else {
            UiUtils.toast(this, "正在执行，请等待");
        }
    }

    private void loadData() {
        // Sends the stored username, the current page value and pageSize; the success handler
        // decodes the body with the platform default charset before parsing.
        com.dorletor.a.ApiClient.client.get(com.dorletor.a.ApiClient.userLikeUrl,
                com.dorletor.a.ApiClient.userLikeParams(preference.getUsers().getUsername(), page, pageSize),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        String content = new String(bytes);
                        parseScrollPageData(content);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        UiUtils.showToast(UserLikeActivity.this, R.string.connect_net_error);
                        // Undoes the step made by loadMoreData; page is still 0 only when the
                        // failed request was the first one, which never advanced it.
                        if (page != 0) {
                            page = page - 10;
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The handler calls onFinish after either onSuccess or onFailure, so the
                        // guard is released on both paths.
                        isLoading = false;
                    }
                });
    }

    final void parseScrollPageData(String result) {
        // A reply that parses to null gives no list, which is read as the end of the data below.
        ResponseData response = JsonUtils.fromJson(result, ResponseData.class);
        ArrayList<Resources> list = response != null ? response.getResources() : null;

        // Only a non-empty list is appended; an empty or missing list shows a toast and leaves
        // both the adapter and page as they are.
        if (list != null && list.size() > 0)
            userLikeListAdapter.addData(list);
        else
            UiUtils.toast(this, "已经深入海底了，在深就把底都捅破了！");

    }

    private void setupToolBar() {

        mToolbar.setTitleTextColor(getResources().getColor(R.color.windowBackground));
        mToolbar.setTitle("热门");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_mtrl_am_alpha);
        // The status bar and the toolbar get the same colorPrimary as the background set above, so
        // they show one colour.
        UiUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        UiUtils.setToolbarColor(this, mToolbar, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onResume() {
        super.onResume();
        f.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        f.a(this);
    }
}
