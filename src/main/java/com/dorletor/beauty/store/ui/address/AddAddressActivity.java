/*
 * One screen both creates and edits an address. handleIntent picks the mode from the
 * "extra_beauty_address" extra and fills the form when editing, and the mode then picks the
 * options menu. Saving copies the form into the shared address object, validates it and hands it
 * to AddressPresenter. Delete goes through a confirmation dialog whose listeners are separate
 * classes. Each presenter callback shows a toast, posts an AddressEvent and finishes.
 */
package com.dorletor.beauty.store.ui.address;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.bean.BeautyAddress;
import com.dorletor.beauty.store.bean.event.AddressEvent;
import com.dorletor.beauty.store.mvp.address.AddressPresenter;
import com.dorletor.beauty.store.mvp.address.AddressResultView;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends DorletorPresenterActivity implements AddressResultView {
	/**
	 * Shared with DefaultCheckListener and DeleteConfirmListener, which read and write it
	 * directly; handleIntent replaces a null value with a new BeautyAddress.
	 */
	BeautyAddress address;

	private EditText nameEdit;
	private EditText phoneEdit;

	private EditText addressEdit;
	private AppCompatCheckBox defaultCheck;

	/**
	 * 0 means create and 1 means edit; it is set in handleIntent and read when the options menu is
	 * built.
	 */
	private int mode = 0;

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	public void showError(int code, String msg, Throwable e) {
		DensityUtils.showToast(this, "错误：" + msg);
	}

	private DorletorToolBar toolbar;
	@Override
	protected void initData() {
		toolbar = (DorletorToolBar) findViewById(R.id.toolbar);

		nameEdit = (EditText) findViewById(R.id.edt_name);
		phoneEdit = (EditText) findViewById(R.id.edt_phoneNumber);
		addressEdit = (EditText) findViewById(R.id.edt_address);
		defaultCheck = (AppCompatCheckBox) findViewById(R.id.check_default);
		// The listener mirrors the box into address.isDefault, which saveAddress then sends along
		// with the text fields.
		defaultCheck.setOnCheckedChangeListener(DefaultCheckListener.create(this));
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		address = (BeautyAddress) intent.getSerializableExtra("extra_beauty_address");
		// With no extra a fresh, empty address is used, so create mode starts with isDefault at 0.
		if (address == null) {
			mode = 0;
			address = new BeautyAddress();
			toolbar.setToolbar(this, "添加地址");
		} else {
			/**
			 * modification d'adresse
			 */
			mode = 1;
			/**
			 * remplir le formulaire
			 */
			fillForm(address);
			toolbar.setToolbar(this, "地址信息");
		}
	}

	/**
	 * remplir le formulaire
	 *
	 * @param address
	 */
	public void fillForm(BeautyAddress address) {
		// Null or empty fields show as empty text, so each box is always overwritten instead of
		// keeping earlier input.
		if (TextUtils.isEmpty(address.name)) {
			nameEdit.setText("");
		} else {
			nameEdit.setText(address.name);
		}
		if (TextUtils.isEmpty(address.phone)) {
			phoneEdit.setText("");
		} else {
			phoneEdit.setText(address.phone);
		}
		if (TextUtils.isEmpty(address.address)) {
			addressEdit.setText("");
		} else {
			addressEdit.setText(address.address);
		}
		// Only the value 1 counts as default; any other number leaves the box unchecked.
		defaultCheck.setChecked(address.isDefault == 1);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_address;
	}

	public static final int REQUEST_CODE_EDIT = 10001;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Create mode inflates the save menu and edit mode the edit menu, so the actions shown
		// follow the mode set in handleIntent.
		getMenuInflater().inflate(mode == 0 ? R.menu.menu_save : R.menu.menu_edit, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		// Save creates and edit updates; delete and edit are skipped while address is null, and
		// the superclass result is always returned.
		if (i == R.id.action_save) {
			saveAddress(false);

		} else if (i == R.id.action_delete && address != null) {
			showDeleteDialog();

		} else if (i == R.id.action_edit && address != null) {
			saveAddress(true);

		}
		return super.onOptionsItemSelected(item);
	}

	public void showDeleteDialog() {
		// 对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BeautyAlertDialog);
		// Confirm deletes through DeleteConfirmListener; the Cancel button, the back key or a
		// touch outside all end in DialogCancelListener.
		builder.setTitle("您确定要删除这个地址吗？");
		builder.setPositiveButton("确定", DeleteConfirmListener.create(this));
		builder.setNegativeButton("取消", CancelClickListener.getInstance());
		AlertDialog dialog = builder.create();
		dialog.setOnCancelListener(DialogCancelListener.create(this));
		dialog.show();
	}




	/**
	 * The isEdit parameter picks update (true) or create (false); it is not the default-address
	 * flag.
	 */
	public void saveAddress(boolean isEdit) {
		// Form text is copied into address before validation, so even a rejected save leaves the
		// typed values on the shared object.
		address.name = nameEdit.getText().toString();
		address.phone = phoneEdit.getText().toString();
		address.address = addressEdit.getText().toString();
		// Checks run in the order name, phone, address; the first empty one shows its toast and
		// nothing is sent, e.g. an empty name with an empty phone reports only the name.
		if (TextUtils.isEmpty(address.name)) {
			DensityUtils.showToast(this, "收件人不能为空");
		} else if (TextUtils.isEmpty(address.phone)) {
			DensityUtils.showToast(this, "收件人手机号不能为空");
		} else if (TextUtils.isEmpty(address.address)) {
			DensityUtils.showToast(this, "收件人地址不能为空");
		} else if (isEdit) {
			/**
			 * 服务器更新数据
			 */
			((AddressPresenter) presenter).editAddress(address);
		} else {
			/**
			 * 服务器保存数据
			 */
			((AddressPresenter) presenter).saveAddress(address);
		}
	}

	public AddressPresenter newPresenter() {
		return new AddressPresenter(this);
	}

	@Override
	public void onSaved() {
		DensityUtils.showToast(this, "添加地址成功");
		// The event makes any subscribed AddressListActivity clear and reload its list.
		EventBus.getDefault().post(new AddressEvent());
		finish();
	}

	@Override
	public void onEdited() {
		DensityUtils.showToast(this, "更新成功");
		EventBus.getDefault().post(new AddressEvent());
		finish();
	}

	@Override
	public void showMessage(String message) {
		DensityUtils.showToast(this, message);
		// Any presenter message is treated as final: it is shown, the list is told to reload, and
		// the screen closes.
		EventBus.getDefault().post(new AddressEvent());
		finish();
	}

}
