/*
 * Hosts a single NoticeFragment under a toolbar with a back arrow and the primary colour. onCreate
 * sets up the toolbar, then adds the fragment into content_frame, but only on a fresh start.
 * onResume and onPause pass the activity to f.b and f.a respectively.
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.base.BaseActionBarActivity;
import com.dorletor.beautyidea.ui.fragment.NoticeFragment;
import com.dorletor.common.util.UiUtils;
import com.c.a.f;

public class NoticeActivity extends BaseActionBarActivity {

    private Toolbar mToolbar;

    @Override
    protected int getContentView() {
        return R.layout.activity_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
        // A recreated activity gets its NoticeFragment back from the saved state.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    /**
     * 初始化内容界面
     */
    private void initFragment() {
        // Adds the fragment into content_frame under the tag notice_fragment, so it can be looked
        // up later by that tag.
        NoticeFragment mNoticeFragment = new NoticeFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.content_frame, mNoticeFragment, "notice_fragment");
        // commitAllowingStateLoss lets the add go through even if the activity's state was already
        // saved, at the cost that the change may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected Intent getIntentFromActivity() {
        return getIntent();
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolBar();
    }

    private void setupToolBar() {
        mToolbar.setTitleTextColor(getResources().getColor(R.color.windowBackground));
        mToolbar.setTitle("公告");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_mtrl_am_alpha);
        // The background is set here directly and again below through UiUtils.setToolbarColor,
        // with the same colorPrimary.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        UiUtils.setStatusBarColor(NoticeActivity.this, getResources().getColor(R.color.colorPrimary));
        UiUtils.setToolbarColor(NoticeActivity.this, mToolbar, getResources().getColor(R.color.colorPrimary));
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
