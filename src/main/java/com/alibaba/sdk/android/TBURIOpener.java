/*
 * Hands a TBURIParam straight to the TBAppLinkSDK singleton's jumpTBURI together with the caller's
 * Context, adding no checks of its own; the AppLinkService given at construction is kept in a
 * field.
 */
package com.alibaba.sdk.android;

import android.content.Context;

import com.taobao.applink.TBAppLinkSDK;
import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.TBURIParam;

/**
 * Opens the Taobao URI jump for AppLinkService.
 */
class TBURIOpener implements AppLinkService.AppLinkOpener<TBURIParam> {
	private final AppLinkService service;

	TBURIOpener(AppLinkService service) {
		this.service = service;
	}

	@Override
	public void open(Context context, TBURIParam param) throws TBAppLinkException {
		// A TBAppLinkException raised by the SDK is not caught here and reaches the caller of
		// open.
		TBAppLinkSDK.getInstance().jumpTBURI(context, param);
	}
}
