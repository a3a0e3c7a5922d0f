/*
 * Click handler for the buy button of WaresDetailActivity: it reports the click to VdsAgent, then,
 * once AccountManager.login confirms a signed-in user, starts OrderConfirmActivity carrying the
 * activity's current wares.
 */
package com.dorletor.beauty.store.ui.wares;

import android.content.Intent;
import android.view.View;

import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beauty.store.ui.order.OrderConfirmActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BuyClickListener implements View.OnClickListener {
    private final WaresDetailActivity activity;

    /**
     * Private, so instances come only from create, which WaresDetailActivity.initData calls.
     */
    private BuyClickListener(WaresDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WaresDetailActivity activity){
        return new BuyClickListener(activity);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When the user is not logged in, the sign-in screen opens instead.
        if (AccountManager.login(activity)) {
            Intent it = new Intent(activity, OrderConfirmActivity.class);
            // Reads wares at click time rather than at creation, so it sees what handleIntent set;
            // the key matches the one handleIntent reads.
            it.putExtra("extra_wares_info", activity.wares);
            activity.startActivity(it);
        }
    }
}
