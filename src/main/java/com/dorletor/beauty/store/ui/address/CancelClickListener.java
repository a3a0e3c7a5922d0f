/*
 * Stateless dialog button listener shared as one instance; it cancels the dialog, which in turn
 * runs any cancel listener set on that dialog.
 */
package com.dorletor.beauty.store.ui.address;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	private static final CancelClickListener INSTANCE = new CancelClickListener();

	private CancelClickListener() {
	}

	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
