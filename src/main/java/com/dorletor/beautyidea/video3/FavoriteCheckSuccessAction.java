/*
 * Forwards the busFavorite from a favorite-check reply to VideoPresenter as TYPE_FAVORITE_CHECK.
 * onResult then passes it to FavoriteView.showFavorite while the view is attached.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final  class FavoriteCheckSuccessAction implements Action1 {
    private final VideoPresenter presenter;

    private FavoriteCheckSuccessAction(VideoPresenter presenter) {
        this.presenter = presenter;
    }


    public static Action1 create(VideoPresenter presenter) {
        return new FavoriteCheckSuccessAction(presenter);
    }


    @Override
    public void call(Object o) {
        RepData data = (RepData) o;
        // busFavorite is passed as is, even when it is null.
        presenter.onResult(data.busFavorite, VideoPresenter.TYPE_FAVORITE_CHECK);
    }


}
