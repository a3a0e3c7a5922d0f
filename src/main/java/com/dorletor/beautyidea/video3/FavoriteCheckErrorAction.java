/*
 * Error handler for checkFavorite that passes the Throwable to the presenter's handleError. The
 * presenter, not this class, decides how the failure reaches the view.
 */
package com.dorletor.beautyidea.video3;

import rx.functions.Action1;

final class FavoriteCheckErrorAction implements Action1{
    private final VideoPresenter presenter;

    private FavoriteCheckErrorAction(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(VideoPresenter presenter) {
        return new FavoriteCheckErrorAction(presenter);
    }


    @Override
    public void call(Object o) {
        // The raw Action1 argument is cast because subscribe delivers a Throwable to the error
        // callback.
        presenter.handleError((Throwable) o);
    }
}
