/*
 * Base for controllers that call remote services as RxJava Singles. callService runs the call on
 * the io scheduler and delivers results on the Android main thread. It routes failures through a
 * RefreshServiceToken retry handler built from the same Single and the session's account id. The
 * two narrower methods reuse it, and the last one reduces a ServiceResponse to its payload.
 */
package com.vallenix.android.controller;

import com.annimon.stream.Optional;
import com.vallenix.android.common.RefreshServiceToken;
import com.vallenix.android.helper.GeneralErrorHelper;
import com.vallenix.android.model.Account;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.service.response.ServiceResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Base controller class from which all service controllers will inherit..
 */
public abstract class ServiceController extends Controller {

    @Inject
    AuthController authController;

    @Inject
    SessionController sessionController;

    @Inject
    GeneralErrorHelper generalErrorHelper;

    /**
     * retryWhen is applied to a Flowable, so the Single is converted and turned back with
     * firstOrError. A null session passes a null account id to the handler.
     */
    protected <T> Single<T> callService(Session session, Single<T> commonResponseSingle) {
        return commonResponseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toFlowable()
                .retryWhen(new RefreshServiceToken(
                        commonResponseSingle,
                        Optional.ofNullable(session).map(Account :: getAccountId).orElse(null)))
                .firstOrError();
    }

    protected <T extends ServiceResponse<?>> Single<T> callServiceWithCommonResponse(Session session,
                                                                                     Single<T> commonResponseSingle) {
        return callService(session, commonResponseSingle);
    }

    protected <P, T extends ServiceResponse<P>> Single<P> callServiceAndGetPayload(Session session,
                                                                                   Single<T> commonResponseSingle) {
        // A null payload ends the Single with an error, because RxJava 2 rejects null results from
        // map.
        return callServiceWithCommonResponse(session, commonResponseSingle).map(ServiceResponse :: getPayload);
    }

    public GeneralErrorHelper getGeneralErrorHelper() {
        return generalErrorHelper;
    }
}
