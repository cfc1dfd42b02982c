package com.vallenix.android.common;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Every event is ignored by default; subclasses override the ones they need.
 */
public class GeneralSubscriber<T> implements Subscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        // Takes everything the source has.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        // By default, do nothing
    }

    @Override
    public void onError(Throwable t) {
        // By default, do nothing
    }

    @Override
    public void onComplete() {
        // By default, do nothing
    }
}
