/*
 * Hands a TBShopParam straight to the TBAppLinkSDK singleton's jumpShop together with the caller's
 * Context, adding no checks of its own; the AppLinkService given at construction is kept in a
 * field.
 */
package com.alibaba.sdk.android;

import android.content.Context;

import com.taobao.applink.TBAppLinkSDK;
import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.TBShopParam;

/**
 * Opens the Taobao shop jump for AppLinkService.
 */
class ShopOpener implements AppLinkService.AppLinkOpener<TBShopParam> {
	private final AppLinkService service;

	ShopOpener(AppLinkService service) {
		this.service = service;
	}

	@Override
	public void open(Context context, TBShopParam param) throws TBAppLinkException {
		// A TBAppLinkException raised by the SDK is not caught here and reaches the caller of
		// open.
		TBAppLinkSDK.getInstance().jumpShop(context, param);
	}
}
