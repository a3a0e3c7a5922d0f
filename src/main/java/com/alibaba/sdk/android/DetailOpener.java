package com.alibaba.sdk.android;

import android.content.Context;

import com.taobao.applink.b_2;
import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.c;

/**
 * Opens the Taobao item-detail jump for AppLinkService.
 */
class DetailOpener implements AppLinkService.AppLinkOpener<c> {
	private final AppLinkService service;

	DetailOpener(AppLinkService service) {
		this.service = service;
	}

	@Override
	public void open(Context context, c param) throws TBAppLinkException {
		b_2.放弃吧().jumpDetail(context, param);
	}
}
