/*
 * Custom LinearLayout for an order item that fills itself from the item_order layout; the shorter
 * constructors chain to the three-argument one, so every construction path inflates exactly once.
 */
package com.dorletor.beauty.store.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorletor.beauty.store.R;

public class OrderItemView extends LinearLayout {
    public OrderItemView(Context context) {
        this(context, null);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_order, this);
    }
}
