package com.dorletor.common.widget.autoscrollviewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/** Fragment pager of an AutoScrollViewPager. */
public abstract class i extends FragmentStatePagerAdapter {
    public i(FragmentManager fm) {
        super(fm);
    }
}
