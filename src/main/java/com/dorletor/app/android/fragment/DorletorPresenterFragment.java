/*
 * Fragment base that adds an MVP presenter. createPresenter runs in onCreate, after the base
 * registration. onDestroy detaches the presenter after the base cleanup, which drops the
 * presenter's view reference and ends both of its subscriptions.
 */
package com.dorletor.app.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorletor.app.android.presenter.BasePresenter;

/**
 * MVP Fragment
 */
public abstract class DorletorPresenterFragment<E extends BasePresenter> extends DorletorFragment {

    public E presenter;

    public abstract E createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

}
