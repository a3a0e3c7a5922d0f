/*
 * Success callback for deleteAddress. A Result with resultCode 1 is reported as WHAT_DELETED. Any
 * other code is shown through the view's showError together with the server message.
 */
package com.dorletor.beauty.store.mvp.address;

import com.dorletor.app.android.result.Result;

import rx.functions.Action1;

final class DeleteAddressAction implements Action1 {
    private final AddressPresenter presenter;

    private DeleteAddressAction(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AddressPresenter presenter) {
        return new DeleteAddressAction(presenter);
    }

    @Override public void call(Object o) {
        Result result = (Result) o;
        if (result.resultCode == 1) {
            // 2: address deleted
            presenter.onResult(null, AddressPresenter.WHAT_DELETED);
        } else {
            // The failure goes straight to the view, with the response's code and message and null
            // as the third argument.
            presenter.getView().showError(result.resultCode, result.resultMessage, null);
        }
    }
}
