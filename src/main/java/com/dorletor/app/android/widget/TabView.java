/*
 * Horizontal tab strip whose tabs come from a TabProvider and split the width equally. Supplying
 * the provider builds the tabs at once. The selected index lives in currentPosition and changes
 * through setTabPositon, which is reached from tab taps and, after bindViewPager, from ViewPager
 * page selection. A TabClickListener must be set before any selection happens, because
 * setTabPositon calls it directly and a tap without one throws.
 */
package com.dorletor.app.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorletor.app.android.util.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * title: TAB
 */
public class TabView extends LinearLayout {
    private static final String TAG = "TabView";
    private TabClickListener clickListener;
    private TabProvider tabProvider;
    /**
     * Starts at 0, so the first tab is shown selected when the tabs are built.
     */
    private int currentPosition = 0;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }



    /**
     * Only page selection matters: each selected page drives setTabPositon, which also calls
     * onTabSelected.
     */
    public void bindViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTabPositon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    public void populateTabs() {
        if (tabProvider == null) {
            throw new IllegalArgumentException("please setTabProvider！！！");
        }
        // The number of tabs is the length of the title array, and each view's tag holds its index
        // for the click handlers.
        final int count = tabProvider.getTabTitles().length;
        for (int i = 0; i < count; i++) {
            View tabView = tabProvider.createTabView(this, i);
            // The cast requires createTabView to return a view that already carries LinearLayout
            // layout params. Width 0 with weight 1 gives equal widths, so four tabs in 400 px get
            // 100 px each.
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            lp.gravity = Gravity.CENTER;
            tabView.setLayoutParams(lp);
            tabView.setTag(i);

            tabView.setOnClickListener(tabClickListener);
            tabView.setOnLongClickListener(tabLongClickListener);

            tabView.setSelected(i == currentPosition);
            tabProvider.onSelectionChanged(i == currentPosition);
            addView(tabView);
        }
    }

    OnClickListener tabClickListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            int position = (int) v.getTag();
            if (clickListener != null) {
                // 在当前 TAB 上快速重复点击时回调重选
                if (ClickUtils.isFastClick() && position == currentPosition) {
                    clickListener.onTabReselected(position);
                } else {
                    setTabPositon(position);
                }
            } else {
                throw new IllegalArgumentException("TabClickListener not null !!!");
            }
        }
    };


    OnLongClickListener tabLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = (int) v.getTag();
            Toast toast = Toast.makeText(TabView.this.getContext(), tabProvider.getTabTitles()[position], Toast.LENGTH_SHORT);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
            // Returning false leaves the long press unconsumed, so lifting the finger still
            // delivers the normal tab click.
            return false;
        }
    };


    public void setTabProvider(TabProvider tabProvider) {
        this.tabProvider = tabProvider;
        populateTabs();
    }

    public void setTabClickListener(TabClickListener tabSelector) {
        this.clickListener = tabSelector;
    }

    /**
     * Stores the index and notifies the listener, then sets the selected state so only the child
     * at that index is selected.
     */
    public void setTabPositon(int position) {
        setCurrentPosition(position);
        clickListener.onTabSelected(position);
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            getChildAt(i).setSelected(i == currentPosition);
            tabProvider.onSelectionChanged(i == currentPosition);
        }
    }

    /**
     * Rebinds every tab through bindTabView with the given position as selected, without changing
     * currentPosition or calling the listener.
     */
    public void refreshTabs(int position) {
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View tabView = getChildAt(i);
            tabProvider.bindTabView(tabView, i, i == position);
        }
    }

    public interface TabProvider {
        View createTabView(ViewGroup container, final int position);

        void bindTabView(View tabView, final int position, final boolean isSelected);

        void onSelectionChanged(final boolean isSelected);

        String[] getTabTitles();
    }

    public interface TabClickListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }
}
