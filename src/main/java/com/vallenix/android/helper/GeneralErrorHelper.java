package com.vallenix.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.common.TimeOffInjected;
import com.vallenix.android.controller.SessionController;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;
import timber.log.Timber;

/**
 * Tells service errors (the server answered with an error code) from other failures, and handles
 * Rx errors that reach no subscriber.
 */
public class GeneralErrorHelper extends TimeOffInjected {

    @Inject
    Context applicationContext;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SessionController sessionController;

    public static boolean isServiceException(Throwable throwable) {
        return throwable instanceof HttpException;
    }

    /**
     * Logs the error instead of letting it crash the app.
     */
    public static Consumer<Throwable> getGeneralErrorAction() {
        return throwable -> Timber.e(throwable, "Unhandled Rx error");
    }
}
