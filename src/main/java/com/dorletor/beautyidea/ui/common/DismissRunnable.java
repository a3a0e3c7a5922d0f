/*
 * End action for the comment panel's fade-out: it removes the panel from the decor view of the
 * activity that is its context.
 */
package com.dorletor.beautyidea.ui.common;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * @description: 评论隐藏事件
 */
final class DismissRunnable implements Runnable {

    private final BeautyCommonEditView editView;

    private DismissRunnable(BeautyCommonEditView editView) {
        this.editView = editView;
    }

    public static Runnable create(BeautyCommonEditView editView) {
        return new DismissRunnable(editView);
    }

    /**
     * The panel's context must be an Activity for these casts; fadeOutAndRemove checks that before
     * scheduling this action.
     */
    @Override
    public void run() {
        ((ViewGroup) ((Activity) editView.getContext()).getWindow().getDecorView()).removeView(editView);
    }
}
