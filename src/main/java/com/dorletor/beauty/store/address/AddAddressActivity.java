/*
 * A form for entering or editing one shipping address, which is handed back to the caller as an
 * activity result. Incoming extras prefill the three fields and also decide the result code.
 * saveAddress checks that no field is empty, then returns name, phoneNumber, address and the
 * unchanged position before finishing.
 */
package com.dorletor.beauty.store.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.beauty.store.StoreResources;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class AddAddressActivity extends DorletorActivity {
	/**保存成功
	 * */
	public static final int RESULT_SAVED = 10001;

	private EditText nameEdit, phoneEdit, addressEdit;
	private String name, phoneNumber, address;
	private int position;
	/**
	 * Stays -1 (Activity.RESULT_OK) for a blank form and becomes RESULT_SAVED once any prefilled
	 * extra is non-empty; ShippingAddressActivity uses this value to choose between adding and
	 * updating.
	 */
	private int resultCode;

	@Override
	protected void initData() {
		((DorletorToolBar) findViewById(StoreResources.Id.toolbar)).setToolbar(this, "添加地址");
		nameEdit = (EditText) findViewById(StoreResources.Id.edt_name);
		phoneEdit = (EditText) findViewById(StoreResources.Id.edt_phoneNumber);
		addressEdit = (EditText) findViewById(StoreResources.Id.edt_address);

		// Must run after the three EditTexts are bound, because handleIntent writes into them.
		handleIntent(getIntent());
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		name = intent.getStringExtra("name");
		phoneNumber = intent.getStringExtra("phoneNumber");
		address = intent.getStringExtra("address");
		// Defaults to 0 when the extra is absent, and is sent back unchanged on save.
		position = intent.getIntExtra("position",0);
		resultCode = RESULT_OK;

		// 设置text
		if (TextUtils.isEmpty(name)) {
			nameEdit.setText("");
		} else {
			nameEdit.setText(name);
			resultCode = RESULT_SAVED;
		}

		if (TextUtils.isEmpty(phoneNumber)) {
			phoneEdit.setText("");
		} else {
			phoneEdit.setText(phoneNumber);
			resultCode = RESULT_SAVED;
		}

		if (TextUtils.isEmpty(address)) {
			addressEdit.setText("");
		} else {
			addressEdit.setText(address);
			resultCode = RESULT_SAVED;
		}


	}

	@Override
	public int getLayoutId() {
		return StoreResources.Layout.activity_add_address;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(StoreResources.Menu.menu_save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		// The VdsAgent calls on either side of the handler report both the click and whether it
		// was handled.
		VdsAgent.onOptionsItemSelected(this, item);

		if (item.getItemId() == StoreResources.Id.action_save) {
			saveAddress();
		}

		boolean handled = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}

	/**
	 * Fields are checked in the order name, phone, address, and only the first empty one is
	 * reported by toast, leaving the screen open. Text made only of spaces counts as filled.
	 * Example: a form prefilled with name "A" whose address is then edited returns RESULT_SAVED
	 * with its original position.
	 */
	public void saveAddress() {
		name = nameEdit.getText().toString();
		phoneNumber = phoneEdit.getText().toString();
		address = addressEdit.getText().toString();
		if (TextUtils.isEmpty(name)) {
			DensityUtils.showToast(this, "收件人不能为空");

		} else if (TextUtils.isEmpty(phoneNumber)) {
			DensityUtils.showToast(this, "收件人手机号不能为空");

		} else if (TextUtils.isEmpty(address)) {
			DensityUtils.showToast(this, "收件人地址不能为空");

		} else {
			Intent intent = new Intent();
			intent.putExtra("name",name);
			intent.putExtra("phoneNumber",phoneNumber);
			intent.putExtra("address",address);
			intent.putExtra("position",position);
			setResult(resultCode, intent);
			finish();
		}
	}

}
