/*
 * Success callback for loadAddresses. It passes the Result's resultList to onResult as
 * WHAT_LISTED.
 */
package com.dorletor.beauty.store.mvp.address;

import com.dorletor.app.android.result.Result;

import rx.functions.Action1;

final class ListAddressAction implements Action1 {
    private final AddressPresenter presenter;

    private ListAddressAction(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AddressPresenter presenter) {
        return new ListAddressAction(presenter);
    }

    @Override public void call(Object o) {
        // resultCode is never checked here, so the view receives whatever resultList holds.
        Result result = (Result) o;
        // 4: address list loaded
        presenter.onResult(result.resultList, AddressPresenter.WHAT_LISTED);

    }
}
