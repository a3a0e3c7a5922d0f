/*
 * Handles the Alipay button on the order screen. It ignores rapid repeat clicks, checks that an
 * address was chosen and that the Alipay app is installed, then disables the button and asks the
 * presenter to create the order. The outcome comes back through the activity's showOrder or
 * showError.
 */
package com.dorletor.beauty.store.ui.order;

import android.view.View;

import com.dorletor.app.android.util.AlertUtils;
import com.dorletor.app.android.util.AppUtils;
import com.dorletor.app.android.util.ClickUtils;
import com.dorletor.beauty.store.mvp.ProductOrderPresenter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PayButtonClickListener implements View.OnClickListener {
    private final OrderConfirmActivity activity;

    private PayButtonClickListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderConfirmActivity activity) {
        return new PayButtonClickListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A fast repeat click is still reported to the analytics agent above but does nothing
        // else.
        if (ClickUtils.isFastClick()) return;

        // The address check comes first, so with no address and no Alipay app the user sees only
        // the address tip.
        if (activity.address == null) {
            AlertUtils.showTips(activity, "请确认收货地址是否完善！");
        } else if (!AppUtils.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
            AlertUtils.showTips(activity, "请检查您的支付宝app是否安装！");
        } else {
            // Disabled before the request; a failed order or the payment callbacks re-enable it.
            activity.aliPayButton.setEnabled(false);
            if (activity.presenter != null) {
                ((ProductOrderPresenter) activity.presenter).createOrder(activity.address.id, activity.messageEdit.getText().toString(), activity.wares.id, 1);
            }
        }
    }
}
