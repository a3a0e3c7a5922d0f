/*
 * Error callback for editAddress. The Throwable from the request's error path is cast and handed
 * to AddressPresenter.handleError.
 */
package com.dorletor.beauty.store.mvp.address;

import rx.functions.Action1;

final class EditAddressErrorAction implements Action1 {
    private final AddressPresenter presenter;

    private EditAddressErrorAction(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AddressPresenter presenter) {
        return new EditAddressErrorAction(presenter);
    }

    @Override public void call(Object o) {
        Throwable throwable = (Throwable) o;
        presenter.handleError(throwable);
    }
}
