/*
 * Singleton error handler for updateUserField: it logs the failure message at debug level and
 * shows nothing to the user.
 */
package com.dorletor.beautyidea.user;

import com.dorletor.app.android.logger.Logger;

import rx.functions.Action1;

final  class UserUpdateErrorAction  implements Action1<Throwable> {
    private static final UserUpdateErrorAction INSTANCE = new UserUpdateErrorAction();

    private UserUpdateErrorAction() {
    }

    /**
     * Returns a raw Action1 so it can be paired with the untyped success action in subscribe.
     */
    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Throwable throwable) {
        Logger.d(throwable.getMessage());
    }
}
