/*
 * Lists delivery addresses in one of two roles, chosen by the EXTRA_SELECT intent flag. In select
 * mode a tapped address goes back to the caller as the "extra_beauty_address" result. Otherwise a
 * tap opens AddAddressActivity to edit that address, and the floating button opens it to add one.
 * initData calls loadAddresses(1) to fill the adapter, and each AddressEvent clears the adapter
 * and loads again.
 */
package com.dorletor.beauty.store.ui.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.recyclerhelper.clever.ItemClickListener;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.widget.DorletorToolBar;
import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.bean.BeautyAddress;
import com.dorletor.beauty.store.bean.event.AddressEvent;
import com.dorletor.beauty.store.mvp.address.AddressListView;
import com.dorletor.beauty.store.mvp.address.AddressPresenter;
import com.melnykov.fab.FloatingActionButton;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址列表界面
 */
public class AddressListActivity extends DorletorPresenterActivity implements AddressListView {

	/**
	 * 是否是选择模式
	 */
	public static final String EXTRA_SELECT = "extra_select";
	// 选择地址
	public static final int REQUEST_CODE_SELECT = 200;

	private AddressAdapter adapter;
	private RecyclerView recyclerView;
	private FloatingActionButton fab;
	/**
	 * Set from EXTRA_SELECT in handleIntent, false by default, and read on each item tap.
	 */
	private boolean selectMode;

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	public void showError(int code, String msg, Throwable e) {
		DensityUtils.showToast(this, "响应码:" + code + "," + msg);
	}

	@Override
	protected void initData() {
		((DorletorToolBar) findViewById(R.id.toolbar)).setToolbar(this, "收货地址");
		fab = (FloatingActionButton) contentView.findViewById(R.id.fab);
		recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
		LinearLayoutManager ll = new LinearLayoutManager(this);
		ll.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(ll);
		// 添加间距
		addDivider(recyclerView, DensityUtils.dp2px(this, 8.0F));
		adapter = new AddressAdapter(this);

		recyclerView.setAdapter(adapter);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
				// After an add, the list refreshes through AddressEvent, since onActivityResult
				// only defers to the superclass.
				startActivityForResult(intent, 0);
			}
		});

		adapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// A null item is ignored.
				BeautyAddress address = (BeautyAddress) adapter.getItem(position);
				if (address != null) {
					if (selectMode) {
						// Returned under the same extra key that AddAddressActivity reads, with
						// RESULT_OK, and the picker then closes.
						Intent data = new Intent();
						data.putExtra("extra_beauty_address", address);
						setResult(RESULT_OK, data);
						finish();
					} else {
						Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
						// Uses the key AddAddressActivity checks, which switches that screen into
						// edit mode.
						intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						intent.putExtra("extra_beauty_address", address);
						startActivity(intent);
					}
				}
			}

			@Override
			public void onItemChildClick(View view, int position) {
			}
		});
		((AddressPresenter) presenter).loadAddresses(1);
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// A missing extra leaves browse mode.
		selectMode = intent.getBooleanExtra(EXTRA_SELECT, false);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public AddressPresenter newPresenter() {
		return new AddressPresenter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_shipping_address;
	}

	@Override
	public void showAddressList(List<BeautyAddress> addressList) {
		// Appends instead of replacing, so a reload must clear the adapter first, as onEvent does.
		adapter.addAll(addressList);
		Logger.info(JSON.toJSONString(addressList));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AddressEvent event) {
		// 刷新数据
		if (event != null) {
			// Clearing first keeps the reloaded rows from being appended after the old ones, e.g.
			// three addresses would otherwise show as six.
			adapter.clear();
			((AddressPresenter) presenter).loadAddresses(1);
		}
	}
}
