package com.dorletor.common.widget.viewpagerHeader.b;

import com.dorletor.beautyidea.base.BaseFragment;
import android.view.MotionEvent;

/** A page fragment under a header: it says whether its list takes a drag. */
public abstract class BaseViewPagerFragment extends BaseFragment {
    public abstract boolean isViewBeingDragged(MotionEvent event);
}
