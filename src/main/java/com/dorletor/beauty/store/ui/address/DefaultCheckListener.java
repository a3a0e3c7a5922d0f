/*
 * Mirrors AddAddressActivity's default checkbox into the address being edited, writing straight to
 * the activity's address field.
 */
package com.dorletor.beauty.store.ui.address;

import android.widget.CompoundButton;

final class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final AddAddressActivity activity;

	private DefaultCheckListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	public static CompoundButton.OnCheckedChangeListener create(AddAddressActivity activity) {
		return new DefaultCheckListener(activity);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked maps to 1 and unchecked to 0, the same encoding fillForm reads back.
		if (isChecked) {
			activity.address.isDefault = 1;
		} else {
			activity.address.isDefault = 0;
		}
	}

}
