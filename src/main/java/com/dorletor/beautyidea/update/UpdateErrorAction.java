/*
 * Shared, stateless error handler for the version check: it casts the raw argument to Throwable
 * and logs only its message at debug level.
 */
package com.dorletor.beautyidea.update;

import com.dorletor.app.android.logger.Logger;

import rx.functions.Action1;

final class UpdateErrorAction implements Action1{
    private static final UpdateErrorAction INSTANCE = new UpdateErrorAction();


    private UpdateErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        Logger.d("更新接口挂了:"+throwable.getMessage());
    }
}
