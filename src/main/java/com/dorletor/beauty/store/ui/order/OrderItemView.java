/*
 * List row view whose constructors all chain to the three-argument one, which inflates the
 * order-item layout into itself; it has no data binding of its own.
 */
package com.dorletor.beauty.store.ui.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorletor.beauty.store.StoreResources.ResLayout;

public class OrderItemView extends LinearLayout {

    public OrderItemView(Context context) {
        this(context, null);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        inflate(context, ResLayout.item_order, this);
    }
}
