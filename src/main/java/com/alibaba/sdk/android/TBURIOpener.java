package com.alibaba.sdk.android;

import android.content.Context;

import com.taobao.applink.b_2;
import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.f;

/**
 * Opens the Taobao URI jump for AppLinkService.
 */
class TBURIOpener implements AppLinkService.AppLinkOpener<f> {
	private final AppLinkService service;

	TBURIOpener(AppLinkService service) {
		this.service = service;
	}

	@Override
	public void open(Context context, f param) throws TBAppLinkException {
		b_2.放弃吧().jumpTBURI(context, param);
	}
}
