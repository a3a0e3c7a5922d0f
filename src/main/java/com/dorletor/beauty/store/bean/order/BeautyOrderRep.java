/*
 * Response that carries the created order and the payment string, exposing both through PayOrder;
 * the static helpers build key-value request maps, one for order fields and one for an id with a
 * count.
 */
package com.dorletor.beauty.store.bean.order;

import com.dorletor.app.android.result.Result;
import com.dorletor.wallet.pay.PayOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BeautyOrderRep extends Result implements PayOrder, Serializable {

	public BeautyOrder busOrder;
	// 支付串
	public String orderString;

	@Override
	public String getOrderStr() {
		return orderString;
	}

	@Override
	public String getOrderId() {
		// Needs busOrder to be set, because the order id comes from the nested order and not from
		// the response itself.
		return busOrder.id;
	}

	/**
	 * The keys match BeautyOrder's add and remark fields.
	 */
	public static Map<String, Object> getBusOrder(String address, String notes) {
		Map<String, Object> map = new HashMap<>();
		map.put("add", address);
		map.put("remark", notes);
		return map;
	}

	public static Map<String, Object> getBusOrderInfo(String id, int orderNumber) {
		Map<String, Object> map = new HashMap<>();
		map.put("bpId", id);
		//订单数量
		map.put("num", orderNumber);
		return map;
	}

}
