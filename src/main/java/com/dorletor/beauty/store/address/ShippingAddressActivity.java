/*
 * A shipping address screen made of a vertical RecyclerView backed by the store's AddressAdapter. A floating
 * button opens AddAddressActivity blank, and each row's edit icon opens it prefilled with that
 * row's values and position. Both launches use request code 0, so onActivityResult can tell adding
 * from editing only by the result code AddAddressActivity sets. It then appends the item to the
 * adapter or replaces the existing one.
 */
package com.dorletor.beauty.store.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.beauty.store.StoreResources;
import com.dorletor.beauty.store.bean.BeautyAddress;
import com.dorletor.beauty.store.ui.address.AddressAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melnykov.fab.FloatingActionButton;

public class ShippingAddressActivity extends DorletorPresenterActivity {
	private RecyclerView recyclerView;
	private AddressAdapter adapter;
	private FloatingActionButton addButton;

	@Override
	protected void initData() {
		((DorletorToolBar) findViewById(StoreResources.Id.toolbar)).setToolbar(this, "收货地址");
		addButton = (FloatingActionButton) contentView.findViewById(StoreResources.Id.fab);
		recyclerView = (RecyclerView) contentView.findViewById(StoreResources.Id.recyclerview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		// Converts 8 dp to pixels for the gap between rows.
		addDivider(recyclerView, DensityUtils.dp2px(this, 8.0F));
		adapter = new AddressAdapter(this);
		adapter.setItemClickListener(itemListener);
		recyclerView.setAdapter(adapter);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				Intent intent = new Intent(ShippingAddressActivity.this, AddAddressActivity.class);
				startActivityForResult(intent, 0);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// 检查resultCode
			if (resultCode == RESULT_OK && data != null) {
				adapter.add(toAddress(data));
			}
			if (resultCode == AddAddressActivity.RESULT_SAVED && data != null) {
				// position 为编辑时传入的条目位置
				adapter.replaceItem(toAddress(data), data.getIntExtra("position", 0));
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	private static BeautyAddress toAddress(Intent data) {
		BeautyAddress address = new BeautyAddress();
		address.name = data.getStringExtra("name");
		address.phone = data.getStringExtra("phoneNumber");
		address.address = data.getStringExtra("address");
		return address;
	}

	ItemClickListener itemListener = new ItemClickListener() {

		@Override
		public void onItemClick(View view, int position) {

		}

		@Override
		public void onItemChildClick(View view, int position) {
			// Only clicks on a row's img_edt view start an edit; other child clicks are ignored.
			if (view.getId() == StoreResources.Id.img_edt) {
				// 获取对应addressItem
				BeautyAddress addressItem = (BeautyAddress) adapter.getItem(position);
				Intent intent = new Intent(ShippingAddressActivity.this, AddAddressActivity.class);
				intent.putExtra("name", addressItem.name);
				intent.putExtra("phoneNumber", addressItem.phone);
				intent.putExtra("address", addressItem.address);
				// The position travels to AddAddressActivity and back, so that onActivityResult
				// knows which row to replace.
				intent.putExtra("position", position);
				startActivityForResult(intent, 0);
			}
		}
	};

	@Override
	public com.dorletor.app.android.presenter.BasePresenter createPresenter() {
		// Returns no presenter, because this screen works with its adapter directly.
		return null;
	}

	@Override
	public int getLayoutId() {
		return StoreResources.Layout.activity_shipping_address;
	}
}
