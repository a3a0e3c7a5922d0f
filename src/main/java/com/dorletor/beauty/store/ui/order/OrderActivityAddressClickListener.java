/*
 * Click handler for the "select address" placeholder. It reports the click to the analytics agent,
 * then asks the order screen to open the address picker.
 */
package com.dorletor.beauty.store.ui.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderActivityAddressClickListener implements View.OnClickListener {
    private final OrderConfirmActivity activity;

    private OrderActivityAddressClickListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderConfirmActivity activity) {
        return new OrderActivityAddressClickListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Does the same as the handler on the filled address row, so both views lead to the same
        // selection flow.
        VdsAgent.onClick(this, v);
        activity.startAddressList();
    }
}
