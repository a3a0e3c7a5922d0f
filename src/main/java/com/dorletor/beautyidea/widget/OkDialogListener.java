/*
 * Shared dialog button handler that passes the click to the GrowingIO agent and hands the rest to
 * DialogHelper.onOk.
 */
package com.dorletor.beautyidea.widget;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OkDialogListener implements DialogInterface.OnClickListener {

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  private static final OkDialogListener INSTANCE = new OkDialogListener();

  private OkDialogListener() {
  }

  @Override
  @Instrumented
  public void onClick(DialogInterface dialogInterface, int which) {
    VdsAgent.onClick(this, dialogInterface, which);
    // The same dialog and button index are passed on, so the helper sees exactly what this
    // listener received.
    DialogHelper.onOk(dialogInterface, which);
  }
}
