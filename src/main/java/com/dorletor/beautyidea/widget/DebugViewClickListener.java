/*
 * Dialog button handler bound to one DebugView. It passes the click to the GrowingIO agent and
 * then asks that view to save its URL selection.
 */
package com.dorletor.beautyidea.widget;

import android.content.DialogInterface;

import com.dorletor.beautyidea.app.DebugView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DebugViewClickListener implements DialogInterface.OnClickListener {
  public static DialogInterface.OnClickListener create(DebugView view) {
    return new DebugViewClickListener(view);
  }

  private final DebugView view;

  private DebugViewClickListener(DebugView view) {
    this.view = view;
  }

  @Override
  @Instrumented
  public void onClick(DialogInterface dialogInterface, int which) {
    VdsAgent.onClick(this, dialogInterface, which);
    // The button index is ignored, so any button this listener is attached to triggers the save.
    view.saveUrlSelection();
  }
}
