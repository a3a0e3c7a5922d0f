/*
 * Once the dialog is shown, replaces its positive button's click handler with a ViewClickListener
 * for the stored text field, presenter and dialog.
 */
package com.dorletor.beautyidea.widget;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;

import com.dorletor.beautyidea.user.UserPresenter;

final class ShowDialogListener implements DialogInterface.OnShowListener {
  public static DialogInterface.OnShowListener create(AlertDialog dialog,
      AppCompatEditText input, UserPresenter target) {
    return new ShowDialogListener(dialog, input, target);
  }

  private final AlertDialog dialog;
  private final AppCompatEditText text;
  private final UserPresenter target;

  private ShowDialogListener(AlertDialog dialog, AppCompatEditText text,
      UserPresenter target) {
    this.dialog = dialog;
    this.text = text;
    this.target = target;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    // The button exists only after show. Because the replaced handler no longer closes the dialog
    // on its own, a rejected username leaves the dialog open.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ViewClickListener.create(text, target, dialog));
  }
}
