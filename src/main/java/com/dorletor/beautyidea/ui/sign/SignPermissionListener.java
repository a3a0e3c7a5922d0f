/*
 * Handles the confirm button of the account-permission dialog opened by SignClickListener. Repeat
 * taps are dropped. It asks for GET_ACCOUNTS again, or opens the app settings once SignActivity
 * has marked the permission as refused with no further prompt.
 */
package com.dorletor.beautyidea.ui.sign;

import android.Manifest;
import android.view.View;

import com.dorletor.app.android.util.ClickUtils;
import com.dorletor.app.android.util.PermissionUtils;
import com.dorletor.app.android.widget.AppDialogs;

final class SignPermissionListener implements AppDialogs.SingleButtonListener {

    private final SignActivity activity;

    private SignPermissionListener(SignActivity activity) {
        this.activity = activity;
    }

    public static AppDialogs.SingleButtonListener create(SignActivity activity) {
        return new SignPermissionListener(activity);
    }

    @Override
    public void onConfirm(View v) {
        if (ClickUtils.isFastClick()) return;
        if (activity.accountPermissionDenied) {
            PermissionUtils.openAppSettings(activity);
        } else {
            PermissionUtils.requestPermission(activity, Manifest.permission.GET_ACCOUNTS);
        }
    }
}
