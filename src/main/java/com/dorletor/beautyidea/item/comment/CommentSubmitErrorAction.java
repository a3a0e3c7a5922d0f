/*
 * Error callback for comment submission that only logs the throwable's message; it keeps no
 * presenter, so one shared INSTANCE, returned by instance(), serves every call.
 */
package com.dorletor.beautyidea.item.comment;

import com.dorletor.app.android.logger.Logger;

import rx.functions.Action1;

final class CommentSubmitErrorAction implements Action1<Throwable> {
    private static final CommentSubmitErrorAction INSTANCE = new CommentSubmitErrorAction();

    private CommentSubmitErrorAction() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error(throwable.getMessage(), new Object[0]);
    }
}
