/*
 * Routes taps on the WeChat and phone login buttons of SignActivity. A tap is dropped when
 * ClickUtils reports a fast repeat. Without the GET_ACCOUNTS permission it opens an explanation
 * dialog whose confirm goes to the activity's permissionListener. Otherwise the WeChat button
 * starts authorization and the phone button switches the screen to mobile-number entry.
 */
package com.dorletor.beautyidea.ui.sign;

import android.Manifest;
import android.view.View;

import com.dorletor.app.android.util.ClickUtils;
import com.dorletor.app.android.util.PermissionUtils;
import com.dorletor.app.android.widget.AppDialogs;
import com.dorletor.beautyidea.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SignClickListener implements View.OnClickListener {


    private final SignActivity activity;

    private SignClickListener(SignActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SignActivity activity) {
        return new SignClickListener(activity);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (ClickUtils.isFastClick()) return;


        // Neither login starts until GET_ACCOUNTS is held.
        if (!PermissionUtils.hasPermission(activity, Manifest.permission.GET_ACCOUNTS)) {
            AppDialogs.showDialog(activity, R.string.permission_account, R.drawable.ic_dialog_default, R.style.BeautyDialog,
                    activity.permissionListener);
        } else {
            switch (v.getId()) {
                case R.id.sign_btn_wechat:
                    activity.loginWithWechat();
                    break;
                case R.id.sign_btn_dorletor:
                    activity.dorletorLoginSelected=true;
                    activity.switchLoginType(true);
                    break;
            }
        }

    }
}
