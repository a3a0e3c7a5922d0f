/*
 * Success callback for editAddress. It logs the Result as JSON and, when resultCode is 1, reports
 * WHAT_EDITED to the presenter.
 */
package com.dorletor.beauty.store.mvp.address;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.result.Result;

import rx.functions.Action1;

final class EditAddressAction implements Action1 {
    private final AddressPresenter presenter;

    private EditAddressAction(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AddressPresenter presenter) {
        return new EditAddressAction(presenter);
    }

    @Override public void call(Object o) {
        Result result = (Result) o;
        Logger.info(JSON.toJSONString(result));
        // Any other resultCode is only logged, and the view is not told, unlike in the save and
        // delete actions.
        if (result.resultCode == 1) {
            // 3: address edited
            presenter.onResult(null, AddressPresenter.WHAT_EDITED);
        }
    }
}
