package com.dorletor.beautyidea.login;

import rx.functions.Action1;

final class CheckErrorAction implements Action1<Throwable> {

    private final LoginPresenter presenter;

    private CheckErrorAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoginPresenter presenter) {
        return new CheckErrorAction(presenter);
    }

    @Override public void call(Throwable throwable) {
        presenter.handleError(throwable);
    }
}
