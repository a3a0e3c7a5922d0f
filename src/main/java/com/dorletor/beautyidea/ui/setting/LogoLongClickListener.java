/*
 * Long-click listener on the About screen's logo that shows DialogHelper's debug dialog for the
 * held activity.
 */
package com.dorletor.beautyidea.ui.setting;

import android.view.View;

import com.dorletor.beautyidea.widget.DialogHelper;

final class LogoLongClickListener implements View.OnLongClickListener {
    private final AboutActivity activity;

    private LogoLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnLongClickListener create(AboutActivity activity) {
        return new LogoLongClickListener(activity);
    }

    @Override
    public boolean onLongClick(View view) {
        DialogHelper.showDebugDialog(activity);
        // Returning false leaves the long press unconsumed, so the view's normal touch handling
        // may still follow.
        return false;
    }
}
