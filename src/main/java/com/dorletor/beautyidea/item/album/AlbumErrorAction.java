/*
 * RxJava error callback for album loads that forwards any failure to the presenter's handleError;
 * instances come only from create, since the constructor is private.
 */
package com.dorletor.beautyidea.item.album;

import rx.functions.Action1;

final class AlbumErrorAction implements Action1<Throwable> {
    private final AlbumPresenter presenter;

    private AlbumErrorAction(AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(AlbumPresenter presenter) {
        return new AlbumErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.handleError(throwable);
    }
}
