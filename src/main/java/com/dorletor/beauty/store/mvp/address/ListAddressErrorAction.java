/*
 * Error callback for loadAddresses. The Throwable from the request's error path is cast and handed
 * to AddressPresenter.handleError.
 */
package com.dorletor.beauty.store.mvp.address;

import rx.functions.Action1;

final class ListAddressErrorAction implements Action1 {
    private final AddressPresenter presenter;

    private ListAddressErrorAction(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AddressPresenter presenter) {
        return new ListAddressErrorAction(presenter);
    }

    @Override public void call(Object o) {
        Throwable throwable = (Throwable) o;
        presenter.handleError(throwable);
    }
}
