/*
 * Abstract base activity over DorletorPresenterActivity, typed by its presenter; its one override
 * returns the superclass's window helper setting unchanged.
 */
package com.dorletor.beautyidea.ui;

import com.dorletor.app.android.activity.DorletorPresenterActivity;
import com.dorletor.app.android.presenter.BasePresenter;

public abstract class BeautyActivity< E extends BasePresenter> extends DorletorPresenterActivity< E> {
    @Override
    public boolean isWindowHelperEnabled() {
        return super.isWindowHelperEnabled();
    }
}
