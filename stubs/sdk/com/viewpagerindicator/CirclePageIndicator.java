/*
 * Stand-in for ViewPagerIndicator's CirclePageIndicator (served only as an apklib, which a class path
 * can't take): the PageIndicatorView stand-in's dots, with a page listener handed on to the pager.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.rd.PageIndicatorView;

public class CirclePageIndicator extends PageIndicatorView {
    private ViewPager pager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        super.setViewPager(pager);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }
}
