/*
 * Singleton error handler for the image chain in UserPresenter: a failure in the token, upload or
 * record-update step ends here and is only logged.
 */
package com.dorletor.beautyidea.user;

import com.dorletor.app.android.logger.Logger;

import rx.functions.Action1;

 final class UserImageErrorAction implements Action1<Throwable> {
    private static final UserImageErrorAction INSTANCE = new UserImageErrorAction();

    private UserImageErrorAction() {
    }

    /**
     * Returns a raw Action1 so it can be passed to subscribe next to an untyped success action.
     */
    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Throwable throwable) {
        Logger.d(throwable.getMessage());
    }
}
