/*
 * Forwards the busFavorite from a favorite-update reply as TYPE_FAVORITE_UPDATE. onResult shows it
 * through showFavorite, the same way as a check result.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final  class FavoriteUpdateSuccessAction implements Action1 {
    private final VideoPresenter presenter;

    private FavoriteUpdateSuccessAction(VideoPresenter presenter) {
        this.presenter = presenter;
    }


    public static Action1 create(VideoPresenter presenter) {
        return new FavoriteUpdateSuccessAction(presenter);
    }


    @Override
    public void call(Object o) {
        RepData data = (RepData) o;
        // Using the same display path as a check lets the view show the new favorite state right
        // after toggling.
        presenter.onResult(data.busFavorite, VideoPresenter.TYPE_FAVORITE_UPDATE);
    }


}
