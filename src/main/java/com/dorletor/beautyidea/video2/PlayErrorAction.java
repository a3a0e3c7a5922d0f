/*
 * Error callback for a play-URL request. It keeps the video id it was created for so the log entry
 * can name it. It logs the id and the throwable's message, prints the stack trace, and then hands
 * the throwable to the presenter's handleError.
 */
package com.dorletor.beautyidea.video2;

import com.dorletor.app.android.logger.Logger;

import rx.functions.Action1;

final class PlayErrorAction implements Action1<Throwable> {

    private final PlayPresenter presenter;

    private final String videoId;

    private PlayErrorAction(PlayPresenter presenter, String videoId) {
        this.presenter = presenter;
        this.videoId = videoId;
    }

    public static Action1 create(PlayPresenter presenter, String videoId) {
        return new PlayErrorAction(presenter, videoId);
    }

    @Override public void call(Throwable throwable) {
        Logger.error("获取视频信息出错，视频id：" + videoId + "，原因：" + throwable.getMessage());
        throwable.printStackTrace();

        presenter.handleError(throwable);
    }

}
