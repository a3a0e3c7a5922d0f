/*
 * Handles a version-check reply for one activity. A resultCode of 1 opens a two-button upgrade
 * dialog; any other code shows a toast only when the caller passed showTip true.
 */
package com.dorletor.beautyidea.update;

import android.view.View;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.widget.AppDialogs;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class UpdateSuccessAction implements Action1{
    /**
     * The dialog, the download and the toast all use this activity.
     */
    private final DorletorActivity activity;
    private final boolean showTip;

    private UpdateSuccessAction(DorletorActivity activity,boolean showTip) {
        this.activity = activity;
        this.showTip=showTip;
    }

    public static Action1 create(DorletorActivity activity,boolean showTip) {
        return new UpdateSuccessAction(activity,showTip);
    }


    @Override
    public void call(Object o) {
        RepData repData = (RepData) o;
        // Only 1 means an update is available; every other code, failure codes included, takes the
        // else branch.
        if (repData.resultCode==1){
            // 需要更新
            AppDialogs.showTwoButtonDialog(activity, R.string.update_tip, R.mipmap.ic_dialog_upgrade, R.style.BeautyDialog, new AppDialogs.DialogClickListener() {
                @Override
                public void onOkClick(View v) {
                    // Confirming hands the held activity to AppUtils, which starts the update
                    // download.
                    AppUtils.downloadUpdate(activity);
                }
                // Cancel does nothing beyond what AppDialogs does itself, and the next checkUpdate
                // call may offer the update again.
                @Override
                public void onCancelClick(View v) {
                    // 取消更新
                }
            });
        }else if (showTip){
            // Reached only for checks started with showTip true, such as a manual check; automatic
            // checks stay silent here.
            DensityUtils.showToast(activity,"当前版本已经是最新版本了");
        }
    }
}
