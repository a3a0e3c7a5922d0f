/*
 * Click handler that reports each click to the analytics agent and then opens the address picker
 * on the order screen it was created with.
 */
package com.dorletor.beauty.store.ui.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AddressViewClickListener implements View.OnClickListener {
    private final OrderConfirmActivity activity;

    private AddressViewClickListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory that hides the constructor; each call wraps the given activity in a new listener.
     */
    public static View.OnClickListener create(OrderConfirmActivity activity) {
        return new AddressViewClickListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.startAddressList();
    }
}
