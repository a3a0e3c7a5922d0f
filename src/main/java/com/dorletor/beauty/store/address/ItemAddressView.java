/*
 * A list row that shows one BeautyAddress's name, phone number and address. Every constructor passes
 * through to the three-argument one, which inflates item_shipping_address into this layout and
 * looks up the text views and the img_edt icon. setData then fills the texts or clears them.
 */
package com.dorletor.beauty.store.address;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.view.DataBinder;
import com.dorletor.beauty.store.StoreResources;
import com.dorletor.beauty.store.bean.BeautyAddress;

public class ItemAddressView extends RelativeLayout implements DataBinder<BeautyAddress> {
	private TextView nameView, phoneView, addressView;
	private ImageView editIcon;

	public ItemAddressView(Context context) {
		this(context, null);
	}

	public ItemAddressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflation must come first, because the findViewById calls below search the views it
		// adds.
		inflate(context, StoreResources.Layout.item_shipping_address, this);
		nameView = (TextView) findViewById(StoreResources.Id.tv_name);
		phoneView = (TextView) findViewById(StoreResources.Id.tv_phoneNumber);
		addressView = (TextView) findViewById(StoreResources.Id.tv_address);
		editIcon = (ImageView) findViewById(StoreResources.Id.img_edt);

	}

	@Override
	public void setData(BeautyAddress addressItem) {
		// A null item, or a null or empty field, sets an empty string instead of keeping the old
		// text, so a reused row never shows a previous item's values.
		if (addressItem == null) {
			nameView.setText("");
			phoneView.setText("");
			addressView.setText("");
		} else {
			try {
				// setText
				if (TextUtils.isEmpty(addressItem.name)) {
					nameView.setText("");
				} else {
					nameView.setText(addressItem.name);
				}
				// setText
				if (TextUtils.isEmpty(addressItem.phone)) {
					phoneView.setText("");
				} else {
					phoneView.setText(addressItem.phone);
				}
				// setText
				if (TextUtils.isEmpty(addressItem.address)) {
					addressView.setText("");
				} else {
					addressView.setText(addressItem.address);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}


	}
}
