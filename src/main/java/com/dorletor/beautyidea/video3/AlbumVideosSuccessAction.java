/*
 * Forwards an album reply's resultList to VideoPresenter as TYPE_ALBUM. onResult then shows the
 * list through FavoriteView.showRelatedVideos if the view is attached.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final  class AlbumVideosSuccessAction implements Action1 {
    private final VideoPresenter presenter;

    private AlbumVideosSuccessAction(VideoPresenter presenter) {
        this.presenter = presenter;
    }


    public static Action1 create(VideoPresenter presenter) {
        return new AlbumVideosSuccessAction(presenter);
    }


    @Override
    public void call(Object o) {
        // Only resultList is read; other fields of the reply are ignored.
        RepData data = (RepData) o;
        presenter.onResult(data.resultList, VideoPresenter.TYPE_ALBUM);
    }


}
