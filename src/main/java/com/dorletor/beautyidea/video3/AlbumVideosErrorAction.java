/*
 * Singleton error handler for album loads: it logs the Throwable and its message at error level
 * and does not tell the view or the presenter.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.app.android.logger.Logger;

import rx.functions.Action1;

final class AlbumVideosErrorAction  implements Action1{
    private static final AlbumVideosErrorAction INSTANCE = new AlbumVideosErrorAction();

    private AlbumVideosErrorAction() {
    }

    /**
     * One instance serves every VideoPresenter, since it holds no state.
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
