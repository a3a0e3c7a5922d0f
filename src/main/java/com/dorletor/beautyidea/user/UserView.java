/*
 * A marker view for UserPresenter; every call it receives comes from ErrorView.
 */
package com.dorletor.beautyidea.user;

import com.dorletor.app.android.presenter.ErrorView;

public interface UserView extends ErrorView{

}
