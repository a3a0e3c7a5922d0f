/*
 * Answers whether a scrollable view is scrolled to its top, and flings it, for AdapterView,
 * ScrollView, RecyclerView and WebView. The target view is looked up again on every call, so a
 * provider can hand out a different view over time. isScrollToTop picks a per-type static check by
 * instanceof. fling2 calls each widget's own fling method, and lists fall back to smoothScrollBy
 * below Lollipop. A view of any other type makes isScrollToTop throw, while fling2 leaves it
 * alone.
 */
package com.dorletor.app.android.widget.scrollable;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ScrollableHelper {
    public interface ScrollableViewProvider {
        public View getScrollableView();
    }

    private ScrollableViewProvider viewProvider;
    private View scrollableView;

    /**
     * Read once per instance; fling2 compares it with LOLLIPOP to choose between fling and
     * smoothScrollBy.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;

    public void setViewProvider(ScrollableViewProvider viewProvider) {
        this.viewProvider = viewProvider;
    }

    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    // A provider, when set, takes precedence over the directly assigned view.
    private View getCurrentView() {
        return viewProvider == null ? scrollableView : viewProvider.getScrollableView();
    }

    /**
     * A missing view returns false rather than throwing. AdapterView is tested first, so ListView
     * and GridView use the adapter position check.
     */
    public boolean isScrollToTop() {
        View view = getCurrentView();
        if (view == null) {
            return false;
        } else if (view instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) view;
            return isAdapterViewAtTop(adapterView);
        } else if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            return isScrollViewAtTop(scrollView);
        } else if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            return isRecyclerViewAtTop(rv);
        } else if (view instanceof WebView) {
            WebView webView = (WebView) view;
            return isWebViewAtTop(webView);
        } else {
            throw new IllegalStateException(
                    "scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
    }

    /**
     * Only a LinearLayoutManager, including subclasses such as GridLayoutManager, can return true
     * here; any other layout manager gives false. A list with no children counts as at top.
     * Example: with item 0 first visible and topMargin 8, a child top of 8 gives true and a child
     * top of 0 gives false.
     */
    private static boolean isRecyclerViewAtTop(RecyclerView rv) {
        if (rv != null) {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                View firstVisibleChild = rv.getChildAt(0);
                if (firstVisibleChild == null) {
                    return true;
                }
                if (position == 0) {
                    // RecyclerView.LayoutParams extends MarginLayoutParams, so the cast holds for
                    // children laid out by RecyclerView.
                    int top = ((ViewGroup.MarginLayoutParams) firstVisibleChild.getLayoutParams())
                            .topMargin;
                    return (firstVisibleChild.getTop() >= top);
                }
            }
        }
        return false;
    }

    /**
     * An adapter view with no children counts as at top. Otherwise item 0 must be the first
     * visible item and its top must be exactly 0. Example: a first child top of -12 means the view
     * is 12 px into item 0, which gives false.
     */
    private static boolean isAdapterViewAtTop(AdapterView av) {
        if (av != null) {
            int firstVisibleItem = av.getFirstVisiblePosition();
            final View firstVisibleChild = av.getChildAt(0);
            return firstVisibleChild == null || (firstVisibleItem == 0 &&
                    (firstVisibleChild != null && firstVisibleChild.getTop() == 0));
        }
        return false;
    }

    /**
     * The test is <= 0 instead of == 0, so a negative scroll offset also counts as top.
     */
    private static boolean isScrollViewAtTop(ScrollView sv) {
        return (sv != null && sv.getScrollY() <= 0);
    }

    private static boolean isWebViewAtTop(WebView wv) {
        return (wv != null && wv.getScrollY() <= 0);
    }


    /**
     * AbsListView.fling exists only from API 21; the sdkVersion check below guards the call at run
     * time.
     */
    @SuppressLint("NewApi")
    public void fling2(int velocity, int dx, int dy) {
        View view = getCurrentView();
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                listView.fling(velocity);
            } else {
                listView.smoothScrollBy(dx, dy);
            }
        } else if (view instanceof ScrollView) {
            ScrollView s = (ScrollView) view;
            s.fling(velocity);
        } else if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            rv.fling(0, velocity);
        } else if (view instanceof WebView) {
            WebView wv = (WebView) view;
            wv.flingScroll(0, velocity);
        }
    }
}
