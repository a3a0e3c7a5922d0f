package com.alibaba.sdk.android;

import android.content.Context;

import com.taobao.applink.b_2;
import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.e;

/**
 * Opens the Taobao shop jump for AppLinkService.
 */
class ShopOpener implements AppLinkService.AppLinkOpener<e> {
	private final AppLinkService service;

	ShopOpener(AppLinkService service) {
		this.service = service;
	}

	@Override
	public void open(Context context, e param) throws TBAppLinkException {
		b_2.放弃吧().jumpShop(context, param);
	}
}
