/*
 * Shows an auto-scrolling image pager with a circle page indicator, above a list filled by
 * AlbumAdapter. The pager adapter builds one ImageView per page from imgResource. The indicator is
 * bound to the pager after the adapter is set, and auto-scrolling starts last.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.ui.adapter.AlbumAdapter;
import com.dorletor.common.widget.autoscrollviewpager.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class TestViewPagerFragment extends Fragment {
    /**
     * Five entries, so the pager has five pages, since getCount returns this array's length.
     */
    public static int[] imgResource = {R.drawable.ic_deafult_pic,
            R.drawable.ic_deafult_pic, R.drawable.ic_deafult_pic,
            R.drawable.ic_deafult_pic, R.drawable.ic_deafult_pic};
    private AutoScrollViewPager mAutoScrollViewPager;
    private ListView album_listview;

    /**
     * Views are found here because getView returns null until onCreateView has returned the
     * layout.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAutoScrollViewPager = (AutoScrollViewPager) getView().findViewById(
                R.id.scroll_pager);
        CirclePageIndicator cp = (CirclePageIndicator) getView().findViewById(
                R.id.indicator);
        cp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
        album_listview = (ListView) getView().findViewById(R.id.album_listview);
        album_listview.setAdapter(new AlbumAdapter(getActivity()));
        mAutoScrollViewPager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return imgResource.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView, which is both added to the container and
                // returned as the page key. That is why isViewFromObject compares by identity and
                // destroyItem casts the key back to a View.
                ImageView imgView = new ImageView(container.getContext());
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView.setImageResource(imgResource[position]);
                container.addView(imgView);
                return imgView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

        });
        // CirclePageIndicator reads the pager's adapter when it is bound, so this call must come
        // after setAdapter.
        cp.setViewPager(mAutoScrollViewPager);
        mAutoScrollViewPager.setScrollFactgor(5);
        // Keeps up to three pages alive on each side of the current one. With five pages, only the
        // far end page is dropped, and only while the first or last page is shown.
        mAutoScrollViewPager.setOffscreenPageLimit(3);
        // The argument is 2 * 1000 = 2000.
        mAutoScrollViewPager.startAutoScroll(2 * 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_test_view_pager, container, false);
        return v;
    }
}
