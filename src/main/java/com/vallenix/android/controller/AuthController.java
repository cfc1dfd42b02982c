package com.vallenix.android.controller;

import android.content.Intent;

import com.annimon.stream.Optional;
import com.flurry.android.FlurryAgent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vallenix.android.common.AnalyticsTracker;
import com.vallenix.android.common.GeneralSingleSubscriber;
import com.vallenix.android.common.OnceGlobalTasks;
import com.vallenix.android.common.OnceTasksBySession;
import com.vallenix.android.common.RefreshServiceToken;
import com.vallenix.android.common.SameDomainLoginException;
import com.vallenix.android.helper.DatabaseHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.Account;
import com.vallenix.android.model.AuthInformation;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.SessionGlobalSettings;
import com.vallenix.android.model.Tenant;
import com.vallenix.android.model.service.request.ConnectDeviceRequest;
import com.vallenix.android.model.service.request.LoginRequest;
import com.vallenix.android.model.service.request.RefreshTokenRequest;
import com.vallenix.android.model.service.request.RegisterRequest;
import com.vallenix.android.model.service.response.ServiceResponse;
import com.vallenix.android.module.HeaderInterceptor;
import com.vallenix.android.service.AccountService;
import com.vallenix.android.service.AuthService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Login, sign-up, account refresh, token refresh and sign-out.
 */
public class AuthController extends Controller {

    public static final String REFRESH_TOKEN_EXPIRED_BROADCAST = "refreshTokenExipredBroadcast";

    @Inject
    AccountService accountService;
    @Inject
    AuthService authService;
    @Inject
    DeleteEntityController deleteEntityController;
    @Inject
    FiscalYearController fiscalYearController;
    @Inject
    JobController jobController;
    @Inject
    LeaveTypeController leaveTypeController;
    @Inject
    SessionController sessionController;
    @Inject
    TimeOffController timeOffController;

    /**
     * Keyed by account id. An entry is held while its refresh runs and removed when it ends.
     */
    private final Map<String, Single<AuthInformation>> refreshTokenObservablesBySession = new HashMap<>();

    /*
     *   To avoid duplicating refresh token operations, this method looks first
     *   for an operation already held for the session's account id. If there is one,
     *   it returns it. If not, it creates a new shared one and holds it.
     **/
    public synchronized Single<AuthInformation> getRefreshTokenObservable(Session session) {

        // synchronized so that two callers can't both miss the key and build two refresh
        // operations.
        if (refreshTokenObservablesBySession.containsKey(session.getAccountId())) {
            return refreshTokenObservablesBySession.get(session.getAccountId());
        }

        Single<AuthInformation> observable = Single
                .defer(() -> {
                    // Both failures below also reach doOnError and send the expired broadcast.
                    if (sessionController.isThereAnyUserLogged() && session.getAuthInfo() != null) {
                        if(!StringUtils.stringIsNullOrEmpty(session.getAuthInfo().getRefreshToken())) {
                            return Single.just(new RefreshTokenRequest(session.getAuthInfo().getRefreshToken()));
                        } else {
                            return Single.error(new IllegalStateException("Refresh token is null"));
                        }
                    }
                    return Single.error(new IllegalStateException("Session must be logged"));
                })
                .flatMap(request -> authService.refreshToken(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnSuccess(receivedAuthInfo -> {
                            // The new auth info is set on the session and stored before any
                            // subscriber sees it. Calls built before it carry the old header, which
                            // HeaderInterceptor swaps for the new one.
                            String expired = session.getAccessToken();
                            session.setAuthInfo(receivedAuthInfo);
                            HeaderInterceptor.replaceAuthorization(expired, session.getAccessToken());
                            sessionController.putSession(session);
                        }))
                .doOnError(throwable -> {
                    // If the token can't be refreshed, broadcast that the refresh token expired
                    Intent intent = new Intent();
                    intent.setAction(REFRESH_TOKEN_EXPIRED_BROADCAST);
                    getContext().sendBroadcast(intent);
                })
                .doFinally(() -> removeRefreshTokenObservable(session.getAccountId()))
                .toObservable().share().firstOrError();

        // Save it in our map in order to avoid more than one refresh token operation at the same
        // time; it is removed once it ends, so a later refresh starts from the stored session.
        refreshTokenObservablesBySession.put(session.getAccountId(), observable);

        return observable;
    }

    private synchronized void removeRefreshTokenObservable(String accountId) {
        refreshTokenObservablesBySession.remove(accountId);
    }

    /**
     * The payload is auth info. A fresh session is built around it, and the account fetch fills in
     * the rest.
     */
    public Single<Account> register(RegisterRequest request) {

        return authService.register(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServiceResponse::getPayload)
                .doOnSuccess(authInformation -> trackUser(authInformation.getLoginId().toString()))
                .map(authInformation -> Session.builder().authInfo(authInformation).build())
                .flatMap(session -> getAccount(session).doOnSuccess(p -> {
                    // The session is stored only after the account arrives, so the tenant id is
                    // set when the device is registered.
                    sessionController.putSession(session);
                    // Call the managePushNotifications service to connect this device to the
                    // user that just signed up.
                    registerFcmRegistrationId(session, new ConnectDeviceRequest(
                            session.getTenant().getTenantId(), sessionController.getGlobalSettings().getFcmRegId()));
                    AnalyticsTracker.USER_SIGN_UP.trackInFlurry(session);
                }));
    }

    /**
     * Fire and forget, with no observeOn, so the settings are updated on an io thread.
     */
    private void registerFcmRegistrationId(Session session, ConnectDeviceRequest request) {

        accountService.managePushNotifications(request, session.getHttpHeaders())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(pushNotificationsResponse -> {
                    SessionGlobalSettings settings = sessionController.getGlobalSettings();
                    settings.setBusinessPortalLink(pushNotificationsResponse.getPayload().getSignupLink());
                    settings.setTimeOffLink(pushNotificationsResponse.getPayload().getTimeoffLink());
                    sessionController.saveGlobalSettings(settings);
                }).subscribe(new GeneralSingleSubscriber());
    }

    private void trackUser(final String userName) {
        FlurryAgent.setUserId(userName);
        FirebaseCrashlytics.getInstance().setUserId(userName);
    }


    public Single<Account> login(final Session session, final LoginRequest request) {

        if (request.getDomain() != null) {
            // This mutates the request. Domain "Acme" with user "jane" gives "acme/jane", and a
            // second call with the same request prefixes it again.
            request.setUsername(String.format(Locale.US,"%s/%s", request.getDomain().toLowerCase(), request.getUsername()));
        }

        return authService.login(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(au -> (Session) Optional.ofNullable(session)
                        .or(() -> Optional.of(Session.builder().build()))
                        .executeIfPresent(s -> s.setAuthInfo(au)).get())
                .flatMap(s -> getAccount(s).doOnSuccess(a -> {
                    if (session == null && sessionController.alreadyLoggedInWithBusinessTenant(a)) {
                        // Throwing here turns the Single into an error. Only a new sign-in is
                        // checked: a passed-in session is that stored account logging in again.
                        throw new SameDomainLoginException("Already logged in with an account of the same domain");
                    }
                    trackUser(a.getLoginId());
                    // Migrate the database for this session
                    DatabaseHelper helper = new DatabaseHelper();
                    // This runs on the main thread, because getAccount observes on mainThread.
                    helper.migrate(s);
                    // Call the managePushNotifications service to connect this device to the
                    // user that just signed in.
                    registerFcmRegistrationId(s, new ConnectDeviceRequest(
                            s.getTenant().getTenantId(), sessionController.getGlobalSettings().getFcmRegId()));
                }));
    }

    public Single<Account> getAccount(final Session session) {
        // This copies the account fields onto the given session but does not store it. register
        // stores it itself.
        return authService.account(session.getHttpHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RefreshServiceToken(authService.account(session.getHttpHeaders()), session.getLoginId() == null ? null : session.getAccountId()))
                .map(ServiceResponse::getPayload)
                .doOnSuccess(a -> {
                    session.setActive(a.isActive());
                    session.setAdvancedAccruals(a.isAdvancedAccruals());
                    session.setEmail(a.getUsername());
                    session.setNewsletter(a.isNewsletter());
                    session.setFirstName(a.getFirstName());
                    session.setLastName(a.getLastName());
                    session.setLoginId(a.getLoginId());
                    session.setRole(a.getRole());
                    session.setTenant(a.getTenant());
                    session.setUsername(a.getUsername());
                    sessionController.fixMigratedSessionIfNeeded(session);
                });
    }

    public void signOut(final Session session) {

        // Remove all data associated with the tenant id
        Optional.ofNullable(session.getTenant())
                .map(Tenant::getTenantId)
                .ifPresent(tenantId -> {

                    jobController.deleteByTenant(tenantId);
                    fiscalYearController.deleteByTenant(tenantId);
                    leaveTypeController.deleteByTenant(tenantId);
                    timeOffController.deleteByTenant(tenantId);
                    deleteEntityController.deleteByTenant(tenantId);

                });

        // Runs after the local deletes, which need the tenant id.
        signOutFromServer(session);
        clearOnce(session);
    }

    private void clearOnce(Session session) {
        OnceTasksBySession.clearAll(session);
        // If no user is logged in anymore, mark the onboarding as shown
        if (!sessionController.isThereAnyUserLogged()) {
            OnceGlobalTasks.ONBOARDING_SHOWN.markDone();
        }
    }

    public void signOutFromServer(final Session session) {
        // The session is removed before clearOnce, so the any-user-logged check no longer counts
        // it.
        sessionController.removeSession(session);
        clearOnce(session);
    }

}
