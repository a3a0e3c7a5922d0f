/*
 * Singleton error handler for loads filtered by modId: it logs the Throwable at error level and
 * does not pass the failure to the presenter.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.app.android.logger.Logger;

import rx.functions.Action1;

final class VideoByModErrorAction implements Action1{
    private static final VideoByModErrorAction INSTANCE = new VideoByModErrorAction();

    private VideoByModErrorAction() {
    }

    /**
     * It holds no state, so one instance is shared by every load.
     */
    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        Logger.e(throwable,throwable.getMessage());
    }
}
