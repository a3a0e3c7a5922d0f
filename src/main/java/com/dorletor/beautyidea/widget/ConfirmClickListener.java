/*
 * Handles the confirm button of a nickname dialog. It reads the bound text field and saves any
 * non-empty value through the user presenter under the field "nickName", then cancels the dialog.
 * For empty input it shows a toast and keeps the dialog open.
 */
package com.dorletor.beautyidea.widget;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.beautyidea.user.UserPresenter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ConfirmClickListener implements View.OnClickListener {
  public static View.OnClickListener create(AppCompatEditText text, UserPresenter target,
      AlertDialog dialog, Activity activity) {
    return new ConfirmClickListener(text, target, dialog, activity);
  }

  private final AppCompatEditText text;
  private final UserPresenter target;
  private final AlertDialog dialog;
  private final Activity activity;

  private ConfirmClickListener(AppCompatEditText text, UserPresenter target,
      AlertDialog dialog, Activity activity) {
    this.text = text;
    this.target = target;
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    String nickName = text.getText().toString();
    // Only emptiness is checked, so a string of spaces passes and is saved as the nickname.
    if (!TextUtils.isEmpty(nickName)) {
      target.updateUserField("nickName", nickName);
      dialog.cancel();
    } else {
      // The dialog is not cancelled here, so the user can correct the text without reopening it.
      DensityUtils.showToast(activity, "请输入正确的昵称");
    }
  }
}
