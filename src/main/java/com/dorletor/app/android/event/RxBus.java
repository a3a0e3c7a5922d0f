/*
 * Process-wide event bus. One lazily created instance wraps one subject: post pushes events into
 * it, and toObservable hands that same subject to subscribers such as BasePresenter. A subscriber
 * only receives events posted after it subscribes.
 */
package com.dorletor.app.android.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * event bus
 */
public class RxBus {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile RxBus instance;

    /**
     * Serialized so that post may be called from several threads without onNext calls overlapping.
     */
    private final Subject<BusEvent, BusEvent> subject = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {}

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发布周期内所有的收到者
     *
     */
    public void post(BusEvent event) {
        subject.onNext(event);
    }

    public Observable<BusEvent> toObservable() {
        return subject;
    }
}
