/*
 * Success callback for the user-existence check. It passes the response's result code to
 * LoginPresenter.onResult tagged TYPE_CHECK, and the presenter then shows it through
 * LoginView.showCheckResult.
 */
package com.dorletor.beautyidea.login;

import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class CheckUserAction implements Action1<RepData> {

    private final LoginPresenter presenter;

    private CheckUserAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoginPresenter presenter) {
        return new CheckUserAction(presenter);
    }

    @Override public void call(RepData repData) {
        presenter.onResult(repData.resultCode, LoginPresenter.TYPE_CHECK);
    }

}
