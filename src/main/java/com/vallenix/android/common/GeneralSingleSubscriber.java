package com.vallenix.android.common;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import lombok.NonNull;

import timber.log.Timber;

/**
 * Success is ignored and errors are only logged at warning level.
 */
public class GeneralSingleSubscriber<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // By default we do nothing
    }

    @Override
    public void onSuccess(@NonNull T t) {
        // By default we do nothing
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // By default we do nothing, but we should log
        Timber.w(e);
    }
}
