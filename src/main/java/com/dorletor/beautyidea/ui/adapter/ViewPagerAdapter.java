/*
 * Supplies fragments to an auto-scroll view pager. Fragments are appended one at a time and the
 * pager refreshes after each.
 */
package com.dorletor.beautyidea.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dorletor.beautyidea.ui.fragment.TestFragment;
import com.dorletor.common.widget.autoscrollviewpager.BaseFragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends BaseFragmentPagerAdapter{
	
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * Kept equal to the fragment list's size by addFragment, and reported as the page count.
	 */
	private int count = 0;  

	public ViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
		count++;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		if (fragments.size( )== 0) {
			// Only reachable when the count is 0, which the pager normally won't request.
			return  new TestFragment();
		} 
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return count;
	}

}
