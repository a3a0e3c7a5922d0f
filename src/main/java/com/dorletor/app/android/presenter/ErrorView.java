package com.dorletor.app.android.presenter;

/**
 * View contract used by BasePresenter.handleError, which passes errorCode, the message and the
 * throwable.
 */
public interface ErrorView extends BaseView {
    void showError(int code, String message, Throwable error);
}
