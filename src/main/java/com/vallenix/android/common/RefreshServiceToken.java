/*
 * Retry handler for an Rx call that may fail because its access token has expired, shaped as the
 * function that retryWhen expects. For each error in the incoming stream it looks up the session
 * by id. If the error is HTTP 401, it refreshes the token and then runs the call again on the io
 * scheduler. Any other error is passed on, which ends the retry.
 */
package com.vallenix.android.common;

import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.model.Session;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import lombok.NonNull;

import retrofit2.HttpException;

public class RefreshServiceToken extends TimeOffInjected implements Function<Flowable<? extends Throwable>, Flowable<?>> {
    private static final int HTTP_UNAUTHORIZED = 401;

    @Inject
    SessionController sessionController;
    @Inject
    AuthController authController;

    private final Single call;
    private final String sessionId;

    public RefreshServiceToken(@NonNull Single call, String sessionId) {
        this.call = call;
        this.sessionId = sessionId;
    }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> inputObservable) {
        // fromCallable completes empty when getSession returns null, and switchIfEmpty then turns
        // that empty result into the original error.
        return inputObservable.flatMap(throwable ->
                Maybe.fromCallable(() -> sessionController.getSession(sessionId))
                        .switchIfEmpty(Maybe.error(throwable))
                        .toFlowable()
                        .flatMap(session -> refreshTokenFlowableIfPossible(session, throwable)));
    }

    private Flowable<?> refreshTokenFlowableIfPossible(Session session, Throwable throwable) {
        // Only 401 triggers a refresh; other HTTP codes and non-HTTP errors pass through
        // unchanged.
        if (throwable instanceof HttpException &&
                ((HttpException) throwable).code() == HTTP_UNAUTHORIZED) {
            // The call is subscribed only after the refresh observable emits its response.
            return authController.getRefreshTokenObservable(session)
                    .flatMap(response -> call.subscribeOn(Schedulers.io()))
                    .toFlowable();
        } else {
            return Flowable.error(throwable);
        }
    }
}
