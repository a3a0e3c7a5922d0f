/*
 * Forwards a modId-filtered reply's resultList to VideoPresenter as TYPE_LIST. That type sends it
 * to VideoView.showVideos, the same as an unfiltered list.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class VideoByModSuccessAction implements Action1{
    private final VideoPresenter presenter;

    private VideoByModSuccessAction(VideoPresenter presenter) {
        this.presenter = presenter;
    }


    public static Action1 create(VideoPresenter presenter) {
        return new VideoByModSuccessAction(presenter);
    }


    @Override
    public void call(Object o) {
        RepData data = (RepData) o;
        // The filtered and unfiltered results are shown through the same call, so the view cannot
        // tell which kind of load produced them.
        presenter.onResult(data.resultList,VideoPresenter.TYPE_LIST);
    }


}
