/*
 * Stand-in for the Taobao AppLink SDK singleton (not served), under the name the code uses.
 * A jump opens the Taobao app through an explicit view intent; when the app is not installed
 * it reports failure with TBAppLinkException.
 */
package com.taobao.applink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.JumpFailedMode;
import com.taobao.applink.param.TBDetailParam;
import com.taobao.applink.param.TBShopParam;
import com.taobao.applink.param.TBURIParam;

public class TBAppLinkSDK {
    public static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    private static TBAppLinkSDK instance;
    private TBAppLinkParam config;
    private JumpFailedMode failedMode;

    public static synchronized TBAppLinkSDK getInstance() {
        if (instance == null) {
            instance = new TBAppLinkSDK();
        }
        return instance;
    }

    public void init(TBAppLinkParam config) {
        this.config = config;
    }

    /**
     * Only stored: a failed jump here always throws, whatever the mode, while the real SDK uses
     * the mode to choose a fallback.
     */
    public void setJumpFailedMode(JumpFailedMode mode) {
        this.failedMode = mode;
    }

    public void jumpTBURI(Context context, TBURIParam param) throws TBAppLinkException {
        open(context, param.uri, param);
    }

    public void jumpDetail(Context context, TBDetailParam param) throws TBAppLinkException {
        open(context, "taobao://item.taobao.com/item.htm?id=" + param.itemId, param);
    }

    public void jumpShop(Context context, TBShopParam param) throws TBAppLinkException {
        open(context, "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + param.shopId, param);
    }

    private void open(Context context, String uri, com.taobao.applink.param.TBBaseParam param)
            throws TBAppLinkException {
        Uri.Builder builder = Uri.parse(uri).buildUpon();
        if (param.backUrl != null) {
            builder.appendQueryParameter("back_url", param.backUrl);
        }
        for (java.util.Map.Entry<String, String> entry : param.extraParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(TAOBAO_PACKAGE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new TBAppLinkException("Taobao app is not installed");
        }
        context.startActivity(intent);
    }
}
