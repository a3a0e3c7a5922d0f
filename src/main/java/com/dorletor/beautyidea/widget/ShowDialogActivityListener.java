/*
 * Once the dialog is on screen, replaces its positive button's click handler with a
 * ConfirmClickListener built from the stored text field, presenter, dialog and activity.
 */
package com.dorletor.beautyidea.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;

import com.dorletor.beautyidea.user.UserPresenter;

final class ShowDialogActivityListener implements DialogInterface.OnShowListener {
  public static DialogInterface.OnShowListener create(AlertDialog dialog,
      AppCompatEditText input, UserPresenter target, Activity activity) {
    return new ShowDialogActivityListener(dialog, input, target, activity);
  }

  private final AlertDialog dialog;
  private final AppCompatEditText text;
  private final UserPresenter target;
  private final Activity activity;

  private ShowDialogActivityListener(AlertDialog dialog, AppCompatEditText text,
      UserPresenter target, Activity activity) {
    this.dialog = dialog;
    this.text = text;
    this.target = target;
    this.activity = activity;
  }

  @Override
  public void onShow(DialogInterface di) {
    // AlertDialog buttons exist only after the dialog is shown, so the handler has to be attached
    // here. Replacing the default handler stops the button from closing the dialog by itself,
    // which lets ConfirmClickListener keep it open on empty input.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ConfirmClickListener.create(text, target, dialog, activity));
  }
}
