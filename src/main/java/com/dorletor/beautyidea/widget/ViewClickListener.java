/*
 * Handles the confirm button of a username dialog. It reads the typed text, and only if
 * AppUtils.isValidUsername accepts it, saves it through the presenter under the field "username"
 * and cancels the dialog.
 */
package com.dorletor.beautyidea.widget;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.dorletor.app.android.util.AppUtils;
import com.dorletor.beautyidea.user.UserPresenter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ViewClickListener implements View.OnClickListener {
  public static View.OnClickListener create(AppCompatEditText text, UserPresenter target,
      AlertDialog dialog) {
    return new ViewClickListener(text, target, dialog);
  }

  private final AppCompatEditText text;
  private final UserPresenter target;
  private final AlertDialog dialog;

  private ViewClickListener(AppCompatEditText text, UserPresenter target, AlertDialog dialog) {
    this.text = text;
    this.target = target;
    this.dialog = dialog;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    String username = text.getText().toString();
    // Rejected names are dropped silently. No message appears, and the dialog stays open for
    // another attempt.
    if (AppUtils.isValidUsername(username)) {
      target.updateUserField("username", username);
      // Cancel comes after the update call, so the dialog closes only once the save has been
      // requested.
      dialog.cancel();
    }
  }
}
