/*
 * Success callback for third-party login. It forwards the whole SignRep to onResult as
 * TYPE_THIRD_PARTY, and onResult reports it to the view with the sign-in type "wechat".
 */
package com.dorletor.beautyidea.login;

import com.dorletor.beautyidea.response.SignRep;

import rx.functions.Action1;

final class ThirdPartyLoginAction implements Action1<SignRep> {

    private final LoginPresenter presenter;

    private ThirdPartyLoginAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoginPresenter presenter) {
        return new ThirdPartyLoginAction(presenter);
    }

    @Override public void call(SignRep signRep) {
        presenter.onResult(signRep, LoginPresenter.TYPE_THIRD_PARTY);
    }
}
