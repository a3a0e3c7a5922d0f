/*
 * Watches every global layout of the activity's first content child and measures how much of the
 * root view lies below the visible window frame. The listener is called only when the keyboard's
 * shown state flips. In immersive mode the child's height is set to the visible bottom while the
 * keyboard is up and back to MATCH_PARENT after. attach must run after the content view is set;
 * without a child it returns without listening.
 */
package com.dorletor.app.android.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Tells when the soft keyboard opens or closes. In immersive (full-screen) mode the window is not
 * resized for the keyboard, so the content is shrunk to the visible part by hand.
 */
public class KeyboardWorkaround {

    public interface KeyboardListener {
        void onKeyboardChanged(boolean isKeyboardVisible, int size);
    }

    public static void attach(Activity activity, final KeyboardListener listener, final boolean immersive) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean visible;
            private int usableHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int fullHeight = child.getRootView().getHeight();
                int keyboardHeight = fullHeight - r.bottom;
                // A 2000 px root whose visible frame ends at 1200 has 800 px covered, more than
                // 500, so the keyboard counts as visible.
                boolean nowVisible = keyboardHeight > fullHeight / 4;
                // Comparing with the last bottom stops the requested layout, which fires this
                // listener again, from repeating forever.
                if (immersive && r.bottom != usableHeight) {
                    usableHeight = r.bottom;
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    params.height = nowVisible ? r.bottom : ViewGroup.LayoutParams.MATCH_PARENT;
                    child.requestLayout();
                }
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onKeyboardChanged(nowVisible, nowVisible ? keyboardHeight : 0);
                }
            }
        });
    }
}
