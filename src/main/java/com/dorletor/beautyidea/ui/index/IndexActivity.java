/*
 * Main screen that pairs a tab strip with a three-page ViewPager: feed, albums and categories.
 * initData styles the top bar and navigation, blurs the background, and wires the tabs and pager
 * to each other. It then selects tab 0 without reporting it to analytics, and checks for an app
 * update. The pager adapter creates each page fragment lazily and caches it in the shared
 * fragments array. Two EventBus handlers on the main thread reload the navigation avatar when
 * sign-in or update events arrive.
 */
package com.dorletor.beautyidea.ui.index;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.app.AppState;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.network.api.ApiUrl;
import com.dorletor.app.android.util.DrawableUtils;
import com.dorletor.app.android.widget.TabView;
import com.dorletor.app.android.widget.TintabTextView;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.analytics.AnalyticsEvents;
import com.dorletor.beautyidea.bean.event.BeautySignEvent;
import com.dorletor.beautyidea.bean.event.BeautyUpdateEvent;
import com.dorletor.beautyidea.util.BlurHelper;
import com.dorletor.beautyidea.update.UpdateChecker;
import com.dorletor.beautyidea.ui.album.AlbumFragment;
import com.dorletor.beautyidea.ui.category.CategoryFragment;
import com.dorletor.beautyidea.ui.index.view.BeautyNavigation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexActivity extends DorletorActivity {

    private static final String TAG = "IndexActivity";

    /**
     * The order sets the page order. The length sets both the page count and the size of the
     * fragments array.
     */
    private static final String[] tabTitles = {"发现", "集子", "分类"};

    /**
     * Set just before the programmatic first selection so that selection is not sent to analytics.
     * Each tab callback clears it afterwards, so only that one selection is skipped.
     */
    private boolean skipTabEvent;

    private TabView tabView;
    private ViewPager pager;

    private BeautyNavigation navigation;

    /**
     * Allocated in the IndexPagerAdapter constructor, so it is null until the pager adapter is
     * built.
     */
    private Fragment[] fragments;

    private ImageView bgImage;

    private View topView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected void initData() {
        topView = findViewById(R.id.top);
        navigation = (BeautyNavigation) findViewById(R.id.beauty_navigation);
        // One drawable instance is set as the background of both the top view and the navigation.
        Drawable drawable = DrawableUtils.createDrawable(0xffb1bbc5, 1, 48);
        topView.setBackground(drawable);
        navigation.setBackground(drawable);
        bgImage = (ImageView) findViewById(R.id.img_bg_index);
        BlurHelper.blurBackground(this, bgImage);
        tabView = navigation.getTabView();
        tabView.setTabProvider(new TabProvider());
        tabView.setTabClickListener(new TabView.TabClickListener() {
            @Override
            public void onTabSelected(int position) {
                // The pager field is assigned further down in initData. This only works because
                // the first selection happens after the assignment.
                pager.setCurrentItem(position);
                if (!skipTabEvent) {
                    AnalyticsEvents.trackEventWithValue("首页Tab", "事件位置", position + "");
                }
                skipTabEvent = false;
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new IndexPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 3 keeps every page alive while any one is shown.
        pager.setOffscreenPageLimit(3);
        tabView.bindViewPager(pager);
        // Must come right before setTabPositon(0) so that the resulting onTabSelected call skips
        // tracking and then resets the flag.
        skipTabEvent = true;
        tabView.setTabPositon(0);

        UpdateChecker.checkUpdate(this);
    }

    @Override
    public boolean isWindowHelperEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The built URL is only written to the debug log on each resume and is not used otherwise.
        Log.d(TAG, ApiUrl.build("http://203.0.113.10:8081/", AppState.getValue()));
    }

    class TabProvider implements TabView.TabProvider {

        @Override
        public View createTabView(ViewGroup container, int position) {
            TintabTextView textView = new TintabTextView(IndexActivity.this);
            // The title comes from the shared tabTitles array, so position must stay below its
            // length.
            textView.setText(getTabTitles()[position]);
            textView.setTextSize(16);
            textView.setColorFilter(R.color.custom_index_tab);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The first title is pushed right, the middle one centered and the last one left.
            if (position == 0) {
                textView.setGravity(Gravity.RIGHT);
            } else if (position == 1) {
                textView.setGravity(Gravity.CENTER);
            } else {
                textView.setGravity(Gravity.LEFT);
            }
            textView.setTextColor(ContextCompat.getColor(IndexActivity.this, android.R.color.white));
            return textView;
        }

        @Override
        public String[] getTabTitles() {
            return tabTitles;
        }

        @Override
        public void onSelectionChanged(boolean allow) {
        }

        @Override
        public void bindTabView(View view, int position, boolean isSelected) {

        }

    }

    private class IndexPagerAdapter extends FragmentStatePagerAdapter {

        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
            // A fresh cache is made for each adapter, sized to match getCount.
            fragments = new Fragment[tabTitles.length];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached fragment when one exists. Otherwise it builds the page for
            // positions 0 to 2. No other position has a case, and getCount keeps positions in that
            // range.
            if (fragments[position] == null) {
                switch (position) {
                    case 0:
                        fragments[position] = new BeautyIndexFragment();
                        break;
                    case 1:
                        fragments[position] = new AlbumFragment();
                        break;
                    case 2:
                        fragments[position] = new CategoryFragment();
                        break;
                }
            }
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeautySignEvent event) {
        Logger.d("监听到事件");
        if (event != null) {
            // Passes the event's loginIn flag through so the avatar reflects the current sign-in
            // state.
            navigation.loadAvatar(event.loginIn);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeautyUpdateEvent event) {
        Logger.d("监听到事件");
        // Only update events of type 1 reload the avatar, and they always load it as signed in.
        if (event != null && event.type == 1) {
            navigation.loadAvatar(true);
        }
    }
}
