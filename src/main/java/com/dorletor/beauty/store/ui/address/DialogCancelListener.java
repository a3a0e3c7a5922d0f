/*
 * Cancel handler for the delete dialog that calls the activity's setImmersiveMode whenever the
 * dialog is cancelled, including through the Cancel button and the confirm path.
 */
package com.dorletor.beauty.store.ui.address;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

	private final AddAddressActivity activity;

	private DialogCancelListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	public static DialogInterface.OnCancelListener create(AddAddressActivity activity) {
		return new DialogCancelListener(activity);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.setImmersiveMode();
	}

}
