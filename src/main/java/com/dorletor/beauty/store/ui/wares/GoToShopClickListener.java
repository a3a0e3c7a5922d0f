/*
 * Click handler for the go-to-shop button: after reporting the click to VdsAgent it hands control
 * to WaresDetailActivity.onGoToShop, which opens the wares through AppLinkService.
 */
package com.dorletor.beauty.store.ui.wares;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class GoToShopClickListener implements View.OnClickListener {
    private final WaresDetailActivity activity;

    private GoToShopClickListener(WaresDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WaresDetailActivity activity){
        return new GoToShopClickListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Delegating keeps the wares lookup inside the activity.
        activity.onGoToShop();
    }
}
