/*
 * Order view callback that receives the order response alongside the inherited ErrorView methods.
 */
package com.dorletor.beauty.store.order.callback;

import com.dorletor.beauty.store.bean.order.BeautyOrderRep;

public interface OrderCallback extends BaseOrderCallback {

	void showOrder(BeautyOrderRep orderRep);

}
