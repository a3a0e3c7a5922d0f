/*
 * Forwards the reply to a single-field profile update into UserPresenter.onResult. It always uses
 * TYPE_USER, so the name, nickname and email are stored again from the reply.
 */
package com.dorletor.beautyidea.user;

import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

 final class UserUpdateSuccessAction implements Action1 {
    private final UserPresenter presenter;

    private UserUpdateSuccessAction(UserPresenter presenter) {
        this.presenter = presenter;
    }


    public static Action1 create(UserPresenter presenter) {
        return new UserUpdateSuccessAction(presenter);
    }


    @Override
    public void call(Object o) {
        RepData data = (RepData) o;
        // A null basUser makes onResult return early.
        presenter.onResult(data.basUser, UserPresenter.TYPE_USER);
    }


}
