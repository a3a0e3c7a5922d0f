/*
 * Forwards a related-video reply's resultList to VideoPresenter as TYPE_OTHER, and first logs the
 * server message with the list size.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.app.android.logger.Logger;
import com.dorletor.beautyidea.response.RepData;

import rx.functions.Action1;

final class OtherVideosSuccessAction implements Action1{
    private final VideoPresenter presenter;

    private OtherVideosSuccessAction(VideoPresenter presenter) {
        this.presenter = presenter;
    }


    public static Action1 create(VideoPresenter presenter) {
        return new OtherVideosSuccessAction(presenter);
    }


    @Override
    public void call(Object o) {
        RepData data = (RepData) o;
        // For the request of 3 videos made by loadOtherVideos, a full reply logs something like
        // "message, size:3".
        Logger.i(data.resultMessage+", size:"+data.resultList.size());
        presenter.onResult(data.resultList, VideoPresenter.TYPE_OTHER);
    }


}
