/*
 * Error callback for ProductOrderPresenter.createOrder. The emitted Throwable is cast and passed
 * to the presenter's handleError, the same way the attribute request's errors are handled.
 */
package com.dorletor.beauty.store.mvp;

import rx.functions.Action1;

final class OrderErrorAction implements Action1 {
    private final ProductOrderPresenter presenter;

    private OrderErrorAction(ProductOrderPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProductOrderPresenter presenter) {
        return new OrderErrorAction(presenter);
    }

    @Override public void call(Object o) {
        Throwable throwable = (Throwable) o;
        presenter.handleError(throwable);
    }
}
