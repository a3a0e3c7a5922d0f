/*
 * Abstract FragmentStatePagerAdapter that passes the fragment manager through; subclasses still
 * supply getItem and getCount.
 */
package com.dorletor.common.widget.autoscrollviewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/** Fragment pager of an AutoScrollViewPager. */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
