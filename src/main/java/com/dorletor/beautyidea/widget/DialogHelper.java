/*
 * Static helpers that build and show the app's dialogs: a rating prompt, username and nickname
 * editors, and a debug window. The rating check reads the stored app options and device info,
 * decides whether to prompt, and writes the options back. The rating dialog hands the collected
 * map to RateButtonListener for analytics. Both edit dialogs give the positive button a null
 * listener and install an on-show listener, which takes over the button's clicks, while their
 * negative buttons share CancelDialogListener.getInstance().
 */
package com.dorletor.beautyidea.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.app.AppOptionStore;
import com.dorletor.app.android.bean.AppOption;
import com.dorletor.app.android.util.DateUtils;
import com.dorletor.app.android.widget.AppDialogs;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.analytics.DeviceInfo;
import com.dorletor.beautyidea.app.DebugView;
import com.dorletor.beautyidea.user.UserPresenter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Dialog 帮助类
 */
public class DialogHelper {

    /**
     * A user-initiated call always shows the dialog and never saves options. An automatic call
     * shows it at most once (the showRate flag), only when the last open date is within 7 days and
     * the total exceeds 20: total 21 with diff 3 shows it, total 20 does not. Any exception is
     * printed and swallowed, so a failed read or save simply skips the prompt.
     */
    public static void checkAndShowRate(DorletorActivity activity, boolean isUser) {
        try {
            String optionPath = AppOptionStore.getOptionFilePath(activity);
            AppOption option = AppOptionStore.getOption(activity);
            Map<String, String> map = new HashMap<>();
            map.putAll(DeviceInfo.getDeviceInfo());
            if (isUser) {
                map.put("用户主动评分行为", "true");
                showRateDialog(activity, map);
            } else {
                int diff = DateUtils.daysBetween(option.getLastOpenDate(), new Date());
                if (!option.isShowRate() && diff <= 7 && option.getTotal() > 20) {
                    option.setShowRate(true);
                    map.put("用户主动评分行为", "false");
                    showRateDialog(activity, map);
                }
                // Saved on every automatic check, so the showRate flag set above persists and
                // later checks skip the prompt.
                AppOptionStore.saveOption(optionPath, option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showRateDialog(DorletorActivity activity, Map<String, String> map) {
        AppDialogs.showDialog(activity, R.string.rate_tip, R.mipmap.ic_dialog_rate,
                R.style.BeautyDialog, RateButtonListener.create(activity, map));
    }

    /**
     * ShowDialogListener receives the dialog, field and presenter so it can validate the input and
     * decide whether to dismiss.
     */
    public static void showUsernameDialog(Activity activity, final UserPresenter presenter) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_edit_username, null);
        final AppCompatEditText editText = (AppCompatEditText) layout.findViewById(R.id.edtTxt_sign_username);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BeautyAlertDialog);
        builder.setTitle("更新用户名");
        builder.setView(layout);
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", CancelDialogListener.getInstance());

        final AlertDialog dialog = builder.create();
        // 替换确定按钮的点击事件，输入不合法时不关闭对话框
        // An invalid name leaves the dialog open with no message.
        dialog.setOnShowListener(ShowDialogListener.create(dialog, editText, presenter));
        // A tap outside the dialog does not dismiss it; only the buttons or back close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showNickDialog(Activity activity, final UserPresenter presenter) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_edit_nick, null);
        final AppCompatEditText editText = (AppCompatEditText) layout.findViewById(R.id.edtTxt_sign_username);
        // The current nickname is prefilled for editing; the hint appears only when none is
        // stored.
        String nick = AccountManager.getUserData("USER_NICK");
        if (!TextUtils.isEmpty(nick))
            editText.setText(nick);
        else
            editText.setHint("用户昵称");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BeautyAlertDialog);
        builder.setTitle("更新用户昵称");
        builder.setView(layout);
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", CancelDialogListener.getInstance());

        final AlertDialog dialog = builder.create();
        // Same pattern as the username dialog, but the listener also receives the activity.
        dialog.setOnShowListener(ShowDialogActivityListener.create(dialog, editText, presenter, activity));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showDebugDialog(Context context) {
        // The DebugView instance is shared with the confirm listener, which reads its state when
        // the user presses OK.
        DebugView layout = new DebugView(context);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.BeautyAlertDialog)
                .setTitle("DEBUG窗口")
                .setView(layout)
                .setPositiveButton("确定", DebugViewClickListener.create(layout))
                .setNegativeButton("取消", (dialogInterface, which) -> {
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
