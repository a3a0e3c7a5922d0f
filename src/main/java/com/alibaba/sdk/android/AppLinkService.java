/*
 * Starts one of three app-link jumps: by URI, by item id or by shop id. Each public jump method
 * wraps its argument in a parameter object and hands it to dispatch, together with the optional
 * extras and a matching opener. dispatch applies the extras, calls TBAppLinkSDK.getInstance() and then runs the
 * opener, so every jump follows the same order.
 */
package com.alibaba.sdk.android;

import android.content.Context;

import com.taobao.applink.TBAppLinkSDK;
import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.TBShopParam;
import com.taobao.applink.param.TBURIParam;

import java.util.HashMap;

public class AppLinkService {

	/**
	 * dispatch pulls this key out of the extras and passes its value to the parameter separately,
	 * before the rest of the map.
	 */
	public static final String PARAM_KEY_BACK_URL = "back_url";
	public static final String PARAM_KEY_PID = "pid";
	public static final String PARAM_KEY_ISV_CODE = "isv_code";

	/**
	 * The jump methods pass TBURIOpener, DetailOpener or ShopOpener here, each built with this
	 * service; T ties each opener to the parameter type it receives.
	 */
	static interface AppLinkOpener<T extends com.taobao.applink.param.TBBaseParam> {
		void open(Context context, T param) throws TBAppLinkException;
	}

	private static AppLinkService instance;

	private AppLinkService() {
	}

	public static AppLinkService getInstance() {
		if (instance == null) {
			instance = new AppLinkService();
		}
		return instance;
	}

	public void jumpTBURI(Context context, String tbURI) {
		jumpTBURI(context, tbURI, null);
	}

	public void jumpTBURI(Context context, String tbURI, HashMap<String, String> ext) {
		TBURIParam param = new TBURIParam(tbURI);
		dispatch(param, ext, context, new TBURIOpener(this));
	}

	public void jumpDetail(Context context, String itemID) {
		jumpDetail(context, itemID, null);
	}

	public void jumpDetail(Context context, String itemID, HashMap<String, String> ext) {
		com.taobao.applink.param.TBDetailParam param = new com.taobao.applink.param.TBDetailParam(itemID);
		dispatch(param, ext, context, new DetailOpener(this));
	}

	public void jumpShop(Context context, String shopID) {
		jumpShop(context, shopID, null);
	}

    public void jumpShop(Context context, String shopID, HashMap<String, String> ext) {
        TBShopParam param = new TBShopParam(shopID);
        dispatch(param, ext, context, new ShopOpener(this));
    }

	/**
	 * This changes the caller's map: a back_url entry is removed once it has been applied, so
	 * setExtraParams(map) never sees it. A TBAppLinkException from the opener is printed and then dropped, so
	 * callers get no failure signal.
	 */
	private static <T extends com.taobao.applink.param.TBBaseParam> void dispatch(T param, HashMap<String, String> map, Context context, AppLinkOpener<T> action) {
		if (map != null) {
			if (map.containsKey(PARAM_KEY_BACK_URL)) {
				param.setBackUrl(map.get(PARAM_KEY_BACK_URL));
				map.remove(PARAM_KEY_BACK_URL);
			}
			param.setExtraParams(map);
		}

		try {
			TBAppLinkSDK.getInstance();
			action.open(context, param);
		} catch (TBAppLinkException ex) {
			ex.printStackTrace();
		}
	}

}
