/*
 * Base activity that owns a presenter. The presenter is created before the base onCreate, so it
 * already exists when initData runs. handleIntent then receives the launching intent. onDestroy
 * detaches the presenter.
 */
package com.dorletor.app.android.activity;

import android.os.Bundle;

import com.dorletor.app.android.presenter.BasePresenter;

/**
 * 基类Activity
 */
public abstract class DorletorPresenterActivity<E extends BasePresenter> extends DorletorActivity {

    public E presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy; a subclass may return null from createPresenter.
        if(presenter!=null){
            presenter.detach();
        }
    }

    public abstract E createPresenter();
}
