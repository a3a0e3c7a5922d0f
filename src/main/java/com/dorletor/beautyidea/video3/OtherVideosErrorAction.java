/*
 * Singleton error handler for related-video loads. It prints the stack trace and also logs the
 * Throwable at error level; nothing reaches the view.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.app.android.logger.Logger;

import rx.functions.Action1;

final class OtherVideosErrorAction  implements Action1{
    private static final OtherVideosErrorAction INSTANCE = new OtherVideosErrorAction();

    private OtherVideosErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        // The stack trace goes to standard error in addition to the logger call below.
        throwable.printStackTrace();
        Logger.e(throwable,throwable.getMessage());
    }
}
