/*
 * Adapter that shows BeautyAddress rows as ItemAddressView items inside the header/footer adapter;
 * every content row reports type 0, and bindItem fills only type 0 rows.
 */
package com.dorletor.beauty.store.ui.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter.DataViewHolder;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.beauty.store.R;
import com.dorletor.beauty.store.bean.BeautyAddress;
import com.dorletor.beauty.store.ui.address.view.ItemAddressView;

/**
 * 地址列表adapter
 */
public class AddressAdapter extends HeaderFooterAdapter {
	public static final int VIEW_TYPE_ADDRESS = 10001;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every holder is cast to DataViewHolder; content holders are built as AddressViewHolder,
		// which extends it.
		bindItem((DataViewHolder) holder, position);
	}

	public AddressAdapter(Context context) {
		super(context);
	}

	@Override
	protected DataViewHolder createContentHolder(ViewGroup parent, int type) {
		return new AddressViewHolder(new ItemAddressView(context));
	}

	// 替换元素
	public void replaceItem(BeautyAddress item, int position) {
		// Removing and then adding at the same index keeps the list size and order, but the whole
		// list is refreshed, not just one row.
		data.remove(position);
		data.add(position, item);
		notifyDataSetChanged();
	}

	@Override
	public void bindItem(DataViewHolder holder, int position) {
		switch (getItemViewType(position)) {
		case 0:
			((ItemAddressView) holder.getItemView()).setData((BeautyAddress) getItem(position));
			break;

		default:
			break;
		}
	}

	class AddressViewHolder extends DataViewHolder {
		public AddressViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public int[] getChildIds() {
			// Only the R.id.img_edt child of each row is registered for child clicks.
			return new int[] { R.id.img_edt };
		}

	}

	@Override
	protected int getContentType(int index) {
		return 0;
	}
}
