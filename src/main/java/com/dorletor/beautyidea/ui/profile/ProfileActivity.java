/*
 * Builds the signed-in user's profile screen: a collapsing header with avatar, background and
 * nickname sits above a tab strip and a pager. initData wires everything, including a
 * header-offset listener that recolours the tab text as the header collapses, and a pager adapter
 * whose fragments are cached in the shared fragments array. ProfileImageLoader fills both images
 * at setup and again whenever a BeautyUpdateEvent arrives. The options menu signs the user out,
 * opens the detail editor or opens the about screen.
 */
package com.dorletor.beautyidea.ui.profile;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.util.DrawableUtils;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.app.BeautyApp;
import com.dorletor.beautyidea.bean.event.BeautySignEvent;
import com.dorletor.beautyidea.bean.event.BeautyUpdateEvent;
import com.dorletor.beautyidea.util.ColorGradient;
import com.dorletor.beautyidea.ui.setting.AboutActivity;
import com.dorletor.beautyidea.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends DorletorActivity {

    /**
     * Tab titles; their count also sets the adapter's getCount and the size of the fragments
     * cache.
     */
    private static final String[] titles = new String[]{"收藏", "评论"};

    private ViewPager viewPager;
    private Toolbar toolbar;
    private View bottom;
    private View bottomOverlay;

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;

    private CircleImageView avatarView;
    private ImageView userBgView;
    private TextView userNameView;
    private TabLayout tabLayout;
    private ProfilePagerAdapter adapter;
    /**
     * Cache of pager fragments, allocated in the ProfilePagerAdapter constructor and filled lazily
     * by getItem.
     */
    private Fragment[] fragments;

    /**
     * Tab text colours for unselected tabs; both this and selectedColors are evaluated at the
     * header's collapse fraction.
     */
    private ColorGradient normalColors = new ColorGradient(0xffbdbdbd, 0xffd3d3d3);
    private ColorGradient selectedColors = new ColorGradient(0xff757575, 0xffffffff);

    /**
     * Pixel distance used as the divisor that turns the header's vertical offset into a collapse
     * fraction; it is set in initData before the listener is registered.
     */
    private int scrollRange = 0;

    @Override
    protected void initData() {
        // 根据高度 判定设定正确的偏移量 滚动为0时，开始颜色变换
        scrollRange = DensityUtils.dp2px(this, 212);

        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Starts at -1 so the first callback, which reports 0 while the header is expanded,
            // still passes the change check.
            int lastOffset = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the header is fully expanded and grows more negative as it
                // collapses; a repeated value is skipped so identical colours are not set again.
                if (verticalOffset != lastOffset) {
                    // 按折叠程度渐变标签文字颜色
                    float offset = Math.abs(verticalOffset * 1.0f / scrollRange);
                    int normalColor = normalColors.evaluate(offset);
                    int selectedColor = selectedColors.evaluate(offset);
                    tabLayout.setTabTextColors(normalColor, selectedColor);
                    lastOffset = verticalOffset;
                }
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 为状态栏让出高度
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = DensityUtils.getStatusBarHeight(this);
        toolbar.setTitle("");
        toolbar.setLayoutParams(params);
        setupToolbar(toolbar, true);

        bottom = findViewById(R.id.bottom);
        bottomOverlay = findViewById(R.id.bottom_overlay);

        // A single white shape drawable, built with bottom gravity, becomes the background of both
        // the bottom bar and its overlay.
        Drawable dw = DrawableUtils.createShape(Color.WHITE, 1, Gravity.BOTTOM);
        bottom.setBackground(dw);
        bottomOverlay.setBackground(dw);

        avatarView = (CircleImageView) findViewById(R.id.img_user_avatar);
        userBgView = (ImageView) findViewById(R.id.user_bg);
        userNameView = (TextView) findViewById(R.id.txt_user_name);

        // The nickname replaces the layout's default text only when it is non-empty.
        String userName = AccountManager.getNickName();
        if (!TextUtils.isEmpty(userName))
            userNameView.setText(userName);

        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new ProfilePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With a limit of 3 and only two pages, neither page is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);

        tabLayout = (TabLayout) findViewById(R.id.tabview);
        // Tab labels come from the adapter's getPageTitle, so titles drives both the tabs and the
        // pages.
        tabLayout.setupWithViewPager(viewPager);

        ProfileImageLoader.setAvatar(avatarView);
        ProfileImageLoader.setBackground(userBgView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeautyUpdateEvent event) {
        Logger.debug("监听到事件");
        if (event != null) {
            if (event.type == 1) {
                ProfileImageLoader.setAvatar(avatarView);
            } else if (event.type == 2) {
                ProfileImageLoader.setBackground(userBgView);
            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // On Lollipop and above the home arrow is consumed by finishing with a transition; on
        // older versions the item falls through to the superclass handler.
        if (id == android.R.id.home) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
                return true;
            }
        } else if (id == R.id.action_exit) {
            // Sign-out runs in order: the stored account is removed, request headers are refreshed
            // after that, and BeautySignEvent(false) tells subscribers before this screen closes.
            AccountManager.removeAccount();
            BeautyApp.updateRequestHeaders();
            // 用户注销时，发射用户状态变化时间
            EventBus.getDefault().post(new BeautySignEvent(false));
            finish();
        } else if (id == R.id.action_edit) {
            startActivity(new Intent(this, ProfileDetailActivity.class));
        }else if(id == R.id.action_about){
           startActivity(new Intent(this, AboutActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }


    /**
     * FragmentStatePagerAdapter calls getItem whenever it needs a page, and this adapter returns
     * the cached instance from fragments if one exists.
     */
    private class ProfilePagerAdapter extends FragmentStatePagerAdapter {

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new Fragment[titles.length];
        }

        @Override
        public Fragment getItem(int position) {
            // Each position gets one fragment that is reused afterwards; both list tabs use
            // ProfileFragment with a different type argument.
            if (fragments[position] == null) {
                switch (position) {
                    case 0:
                        fragments[position] = ProfileFragment.newInstance(ProfileFragment.TYPE_FAVORITE);
                        break;
                    case 1:
                        fragments[position] = ProfileFragment.newInstance(ProfileFragment.TYPE_COMMENT);
                        break;
                    case 2:
                        fragments[position] = new PurchaseListFragment();
                        break;
                }
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
