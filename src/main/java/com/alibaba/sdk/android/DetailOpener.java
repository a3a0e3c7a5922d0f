/*
 * Hands a TBDetailParam straight to the TBAppLinkSDK singleton's jumpDetail together with the
 * caller's Context, adding no checks of its own; the AppLinkService given at construction is kept
 * in a field.
 */
package com.alibaba.sdk.android;

import android.content.Context;

import com.taobao.applink.TBAppLinkSDK;
import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.TBDetailParam;

/**
 * Opens the Taobao item-detail jump for AppLinkService.
 */
class DetailOpener implements AppLinkService.AppLinkOpener<TBDetailParam> {
	private final AppLinkService service;

	DetailOpener(AppLinkService service) {
		this.service = service;
	}

	@Override
	public void open(Context context, TBDetailParam param) throws TBAppLinkException {
		// A TBAppLinkException raised by the SDK is not caught here and reaches the caller of
		// open.
		TBAppLinkSDK.getInstance().jumpDetail(context, param);
	}
}
