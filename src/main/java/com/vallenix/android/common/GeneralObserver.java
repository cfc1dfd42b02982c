package com.vallenix.android.common;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import lombok.NonNull;

/**
 * onNext is ignored; both terminal events end in onFinished, so overriding it covers success and
 * failure alike.
 */
public class GeneralObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // By default, do nothing
    }

    @Override
    public void onNext(@NonNull T t) {
        // By default, do nothing
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFinished();
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    public void onFinished() {
        // By default, do nothing
    }
}
