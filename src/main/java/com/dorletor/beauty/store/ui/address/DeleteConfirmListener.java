/*
 * Confirm-button handler for the delete dialog: it asks the activity's presenter to delete the
 * current address, then closes the dialog.
 */
package com.dorletor.beauty.store.ui.address;

import android.content.DialogInterface;

import com.dorletor.beauty.store.mvp.address.AddressPresenter;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final AddAddressActivity activity;

	private DeleteConfirmListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	public static DialogInterface.OnClickListener create(AddAddressActivity activity) {
		return new DeleteConfirmListener(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((AddressPresenter) activity.presenter).deleteAddress(activity.address.id);
		activity.setImmersiveMode();
		dialog.cancel();
	}

}
