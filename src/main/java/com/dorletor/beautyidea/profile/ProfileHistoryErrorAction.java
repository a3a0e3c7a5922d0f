/*
 * Error callback for the profile comment-history request. It hands each throwable to the
 * presenter's handleError, so unlike favorite-list failures these reach the error view.
 */
package com.dorletor.beautyidea.profile;

import rx.functions.Action1;

final class ProfileHistoryErrorAction implements Action1<Throwable> {

    private final ProfilePresenter presenter;

    private ProfileHistoryErrorAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProfilePresenter presenter) {
        return new ProfileHistoryErrorAction(presenter);
    }

    @Override public void call(Throwable throwable) {
        presenter.handleError(throwable);
    }
}
