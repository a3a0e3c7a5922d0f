/*
 * Feeds a RecyclerView with a fixed twenty rows: getItemCount always returns 20, every position
 * reports content type 0, and createContentHolder wraps a fresh OrderItemView in a
 * ClickableAdapter.EmptyViewHolder. onBindViewHolder does nothing, so each row shows only what
 * OrderItemView draws by itself.
 */
package com.dorletor.beauty.store.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorletor.app.android.recyclerhelper.clever.ClickableAdapter;
import com.dorletor.app.android.recyclerhelper.clever.business.HeaderFooterAdapter;
import com.dorletor.beauty.store.ui.order.OrderItemView;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends HeaderFooterAdapter {
    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected ClickableAdapter.DataViewHolder createContentHolder(ViewGroup parent, int viewType) {
        // Uses the context field inherited from HeaderFooterAdapter, which the constructor hands
        // to super.
        return new ClickableAdapter.EmptyViewHolder(new OrderItemView(context));
    }

    @Override
    public int getItemCount() {
        return 20;
    }
}
