/*
 * Forwards a page of videos from loadVideoList to VideoPresenter as TYPE_LIST, where it reaches
 * VideoView.showVideos if a view is still attached.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final  class VideoListSuccessAction implements Action1 {
    private final VideoPresenter presenter;

    private VideoListSuccessAction(VideoPresenter presenter) {
        this.presenter = presenter;
    }


    public static Action1 create(VideoPresenter presenter) {
        return new VideoListSuccessAction(presenter);
    }


    @Override
    public void call(Object o) {
        RepData data = (RepData) o;
        // Each page replaces nothing here; whether pages are appended or replaced is up to
        // showVideos.
        presenter.onResult(data.resultList, VideoPresenter.TYPE_LIST);
    }


}
