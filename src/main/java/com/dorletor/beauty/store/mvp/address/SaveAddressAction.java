/*
 * Success callback for saveAddress. It logs the Result as JSON, then reports WHAT_SAVED when
 * resultCode is 1. Otherwise it shows the server's code and message through the view's showError.
 */
package com.dorletor.beauty.store.mvp.address;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.result.Result;

import rx.functions.Action1;

final class SaveAddressAction implements Action1 {
    private final AddressPresenter presenter;

    private SaveAddressAction(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AddressPresenter presenter) {
        return new SaveAddressAction(presenter);
    }

    @Override public void call(Object o) {
        Result result = (Result) o;
        // Logging happens before the code check, so failed saves are logged too.
        Logger.info(JSON.toJSONString(result));
        if (result.resultCode == 1) {
            // 1: address saved
            presenter.onResult(null, AddressPresenter.WHAT_SAVED);
        } else {
            // The failure is reported to the view directly rather than through onResult.
            presenter.getView().showError(result.resultCode, result.resultMessage, null);
        }
    }
}
