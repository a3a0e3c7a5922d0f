/*
 * Error callback for the attribute request made in ProductOrderPresenter.loadAttrs. It casts the
 * emitted object to Throwable and hands it to the presenter's handleError.
 */
package com.dorletor.beauty.store.mvp;

import rx.functions.Action1;

final class AttrsErrorAction implements Action1 {
    private final ProductOrderPresenter presenter;

    private AttrsErrorAction(ProductOrderPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProductOrderPresenter presenter) {
        return new AttrsErrorAction(presenter);
    }

    /**
     * The cast relies on this action being subscribed only in the error slot, which emits
     * throwables.
     */
    @Override public void call(Object o) {
        Throwable throwable = (Throwable) o;
        presenter.handleError(throwable);
    }
}
