/*
 * Singleton error callback whose call does nothing with the throwable, so any failure routed to it
 * is silently swallowed.
 */
package com.dorletor.beautyidea.login;

import rx.functions.Action1;

final class ThirdPartyErrorAction implements Action1<Throwable> {

    private static final ThirdPartyErrorAction INSTANCE = new ThirdPartyErrorAction();

    private ThirdPartyErrorAction() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override public void call(Throwable throwable) {
    }
}
