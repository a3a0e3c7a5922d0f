/*
 * Moves a view vertically along with an ObservableScrollView, but only during a gesture that
 * starts on an ObservableRecyclerView. A down event on the recycler view sets the shared scrolling
 * flag. While the flag is set, each scroll change of the scroll view sets every tracked view's
 * translationY to its scrollY. The scroll view reaching STOP clears the flag again.
 */
package com.dorletor.beautyidea.util;

import android.view.View;

import com.dorletor.app.android.widget.observableScroll.ObservableRecyclerView;
import com.dorletor.app.android.widget.observableScroll.ObservableScrollView;
import com.dorletor.app.android.widget.observableScroll.ScrollState;
import com.dorletor.app.android.widget.observableScroll.ScrollViewCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步两个对象的拖动结果
 */

public class ScrollSync {
    //存储需要联动的对象
    private List<View> animatedViews;
    //设置Scroll changed监听 true-控制另一个对象的位置  false-不进行处理
    private boolean scrolling;

    /**
     * Field initializers run before this body, so both callback fields are already built when they
     * are registered here.
     */
    public ScrollSync(ObservableScrollView scrollView, ObservableRecyclerView recyclerView, View imageView) {
        animatedViews = new ArrayList<>();
        scrollView.setScrollViewCallbacks(scrollViewCallback);
        recyclerView.setScrollViewCallbacks(recyclerViewCallback);
        animatedViews.add(imageView);
    }

    private ScrollViewCallbacks scrollViewCallback = new ScrollViewCallbacks() {
        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            if (scrolling) {
                for (View animatedView : animatedViews) {
                    // Example: scrollY 120 sets translationY to 120 pixels, an absolute offset
                    // rather than a step added to the last one.
                    animatedView.setTranslationY(scrollY);
                }
            }
        }

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onScrollStateChanged(ScrollState state) {
            if (state == ScrollState.STOP) {
                scrolling = false;
            }
        }

    };

    private ScrollViewCallbacks recyclerViewCallback = new ScrollViewCallbacks() {
        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        }

        @Override
        public void onDownMotionEvent() {
            scrolling = true;
        }

        @Override
        public void onScrollStateChanged(ScrollState state) {
        }
    };


}
