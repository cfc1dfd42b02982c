package com.vallenix.android.common;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Subscriptions and errors are ignored by default; subclasses must supply onComplete.
 */
public abstract class GeneralCompletableSubscriber implements CompletableObserver {
    @Override
    public void onSubscribe(Disposable d) {
        // By default, do nothing
    }

    @Override
    public void onError(Throwable e) {
        // By default, do nothing
    }
}
