/*
 * Feeds a ViewPager from a caller-supplied list of fragments, held by reference so the page count
 * follows that list, and titles each page from a fixed array of string resources indexed by
 * position.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorletor.beautyidea.R;

import java.util.ArrayList;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment>fragments;
    private Context mContext;
    private int[] IconResId={R.drawable.ic_launcher,R.drawable.ic_launcher};
    private final int[] TITLES = new int[] { R.string.page_all,R.string.page_album,R.string.page_category};

    public BaseFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments,Context context) {
        super(fm);
        this.mContext = context;
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 2 have titles; the string is looked up in the context's resources.
        return mContext.getResources().getString(TITLES[position]);
    }
}
