/*
 * Success callback for mobile-number login. It first logs the whole SignRep as fastjson JSON. It
 * then passes the response object to onResult as TYPE_LOGIN, where the presenter reads the result
 * code and user from it.
 */
package com.dorletor.beautyidea.login;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.beautyidea.response.SignRep;

import rx.functions.Action1;

final class SignInAction implements Action1<SignRep> {
    private final LoginPresenter presenter;

    private SignInAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoginPresenter presenter) {
        return new SignInAction(presenter);
    }

    @Override public void call(SignRep loginRep) {
        Logger.info(JSON.toJSONString(loginRep));

        presenter.onResult(loginRep, LoginPresenter.TYPE_LOGIN);
    }

}
