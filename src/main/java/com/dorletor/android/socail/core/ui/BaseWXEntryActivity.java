/*
 * Entry screen for WeChat callbacks: onCreate and onNewIntent both pass the intent to an IWXAPI
 * built with the subclass's key, the API calls back onResp, and onResp forwards the answer to
 * SocializeManager.
 */
package com.dorletor.android.socail.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorletor.android.socail.core.SocializeManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen the WeChat app calls back after sign-in or share; hands the answer on and closes.
 */
public abstract class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    protected abstract String getWechatKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this newest intent rather than the one that
        // first started the activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, getWechatKey(), true);
        api.handleIntent(intent, this);
        // finish runs straight after handleIntent, so the screen closes whether or not the intent
        // held a WeChat answer.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        SocializeManager.handleWeChatResp(resp);
    }
}
