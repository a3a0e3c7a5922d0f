/*
 * Error handler for loadVideoList that sends failures to the presenter's handleError, unlike the
 * modId variant, which only logs.
 */
package com.dorletor.beautyidea.video3;

import rx.functions.Action1;

final class VideoListErrorAction implements Action1{
    private final VideoPresenter presenter;

    private VideoListErrorAction(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(VideoPresenter presenter) {
        return new VideoListErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        // This is the only list-load failure in the package that reaches the presenter.
        presenter.handleError((Throwable) o);
    }
}
