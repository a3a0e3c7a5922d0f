/*
 * Error callback for comment list loads that forwards any failure to CommentPresenter.handleError;
 * the private constructor means instances come only from create.
 */
package com.dorletor.beautyidea.item.comment;

import rx.functions.Action1;

final class CommentLoadErrorAction implements Action1<Throwable> {
    private final CommentPresenter presenter;

    private CommentLoadErrorAction(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(CommentPresenter presenter) {
        return new CommentLoadErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.handleError(throwable);
    }
}
