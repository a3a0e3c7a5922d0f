/*
 * Extends WebView with JavaScript and DOM storage on and a plain WebViewClient, and feeds its
 * touches and vertical scroll offset into a ScrollTracker that turns them into ScrollViewCallbacks
 * events.
 */
package com.dorletor.app.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorletor.app.android.widget.observableScroll.ScrollTracker;
import com.dorletor.app.android.widget.observableScroll.ScrollViewCallbacks;

/**
 * The app's web view: pages run their scripts and links open in the view itself; scrolling is
 * reported to ScrollViewCallbacks.
 */
public class BeautyWebview extends WebView {
    private final ScrollTracker tracker = new ScrollTracker(this);

    public BeautyWebview(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BeautyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, clicked links load in this view rather than being handed to
        // another app.
        setWebViewClient(new WebViewClient());
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        tracker.setCallbacks(callbacks);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker sees each touch before WebView handles it, so a touch-down resets its flags
        // before the scroll that touch causes.
        tracker.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        tracker.onScrollChanged(t);
    }
}
