/*
 * Success callback for createOrder. It forwards the BeautyOrderRep reply to the presenter's
 * onResult tagged with ORDER_WHAT.
 */
package com.dorletor.beauty.store.mvp;

import com.dorletor.beauty.store.bean.order.BeautyOrderRep;

import rx.functions.Action1;

final class OrderSuccessAction implements Action1 {
    private final ProductOrderPresenter presenter;

    private OrderSuccessAction(ProductOrderPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProductOrderPresenter presenter) {
        return new OrderSuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        // onResult acts only on the ORDER_WHAT tag, which routes the reply to the view's
        // showOrder.
        presenter.onResult((BeautyOrderRep) o, ProductOrderPresenter.ORDER_WHAT);
    }
}
