/*
 * Shared singleton error callback for RxJava subscriptions; its call ignores every throwable, so
 * any error routed here is dropped silently.
 */
package com.dorletor.beautyidea.login;

import rx.functions.Action1;

final class CheckErrorAction implements Action1<Throwable> {

    private static final CheckErrorAction INSTANCE = new CheckErrorAction();

    private CheckErrorAction() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override public void call(Throwable throwable) {
    }
}
