/*
 * Error handler for updateFavorite that passes the failure to the presenter's handleError, just as
 * the favorite-check handler does.
 */
package com.dorletor.beautyidea.video3;

import rx.functions.Action1;

final class FavoriteUpdateErrorAction implements Action1{
    private final VideoPresenter presenter;

    private FavoriteUpdateErrorAction(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(VideoPresenter presenter) {
        return new FavoriteUpdateErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        // A failed toggle reaches the presenter's error handling and is not logged here.
        presenter.handleError((Throwable) o);
    }
}
