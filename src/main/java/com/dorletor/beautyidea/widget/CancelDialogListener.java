/*
 * Shared dialog button handler that passes the click to the GrowingIO agent and then cancels the
 * dialog, whichever button was pressed.
 */
package com.dorletor.beautyidea.widget;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CancelDialogListener implements DialogInterface.OnClickListener {

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  private static final CancelDialogListener INSTANCE = new CancelDialogListener();

  private CancelDialogListener() {
  }

  @Override
  @Instrumented
  public void onClick(DialogInterface dialogInterface, int which) {
    // The agent call comes first, so it sees the click before cancel() closes the dialog and fires
    // any cancel listener.
    VdsAgent.onClick(this, dialogInterface, which);
    dialogInterface.cancel();
  }
}
