/*
 * Screen callbacks for the outcomes of the existence check, registration and sign-in, alongside
 * the error display from ErrorView.
 */
package com.dorletor.beautyidea.login;

import com.dorletor.app.android.presenter.ErrorView;
import com.dorletor.beautyidea.bean.BeautyUser;

public interface LoginView extends ErrorView {

    void showRegisterResult(int resultCode);

    void showCheckResult(int resultCode);

    void showLoginResult(int resultCode, BeautyUser user, String signInType);
}
