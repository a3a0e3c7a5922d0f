/*
 * Singleton error callback that logs the throwable's message at debug level, tagged with
 * ProfilePresenter's simple name. String.valueOf turns a null message into the text "null".
 */
package com.dorletor.beautyidea.profile;

import android.util.Log;

import rx.functions.Action1;

final class ProfileErrorAction implements Action1<Throwable> {

    private static final ProfileErrorAction INSTANCE = new ProfileErrorAction();

    private ProfileErrorAction() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override public void call(Throwable throwable) {
        Log.d(ProfilePresenter.class.getSimpleName(), String.valueOf(throwable.getMessage()));
    }

}
