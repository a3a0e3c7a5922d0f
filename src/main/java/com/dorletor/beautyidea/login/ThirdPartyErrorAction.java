package com.dorletor.beautyidea.login;

import rx.functions.Action1;

final class ThirdPartyErrorAction implements Action1<Throwable> {

    private final LoginPresenter presenter;

    private ThirdPartyErrorAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoginPresenter presenter) {
        return new ThirdPartyErrorAction(presenter);
    }

    @Override public void call(Throwable throwable) {
        presenter.handleError(throwable);
    }
}
