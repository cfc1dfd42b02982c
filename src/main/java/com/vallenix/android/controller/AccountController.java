/*
 * Runs account operations against the remote service for a session: password, email and name
 * changes, password reset, and support messages with optional local data. It also pushes the
 * push-notification token and a device log, and refreshes account details. Most public methods
 * wrap an AccountService call in callServiceWithCommonResponse or callServiceAndGetPayload and
 * return a Completable for the caller to subscribe to. Token registration, the log and account
 * refresh subscribe themselves and report through the general subscribers. Password and email
 * changes chain a fresh login through AuthController so the session receives new auth info.
 */
package com.vallenix.android.controller;

import com.annimon.stream.Stream;
import com.flurry.android.FlurryAgent;
import com.vallenix.android.common.GeneralCompletableSubscriber;
import com.vallenix.android.common.GeneralSingleSubscriber;
import com.vallenix.android.common.RetryWithDelay;
import com.vallenix.android.firebase.RegisterFcmTokenListener;
import com.vallenix.android.helper.GeneralErrorHelper;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.LocalData;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.SessionGlobalSettings;
import com.vallenix.android.model.SupportType;
import com.vallenix.android.model.service.commons.GrantType;
import com.vallenix.android.model.service.request.ChangeEmailRequest;
import com.vallenix.android.model.service.request.ChangeFirstLastNameRequest;
import com.vallenix.android.model.service.request.ChangePasswordRequest;
import com.vallenix.android.model.service.request.ConnectDeviceRequest;
import com.vallenix.android.model.service.request.LocalDataUploadRequest;
import com.vallenix.android.model.service.request.LogRequest;
import com.vallenix.android.model.service.request.LoginRequest;
import com.vallenix.android.model.service.request.ResetPasswordRequest;
import com.vallenix.android.model.service.request.SupportRequest;
import com.vallenix.android.service.AccountService;

import io.reactivex.Completable;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements RegisterFcmTokenListener so that a new push token is stored once and then sent for
 * every signed-in session.
 */
public class AccountController extends ServiceController implements RegisterFcmTokenListener {

    @Inject
    AccountService accountService;
    /**
     * The members injector fills this field and the same-named ServiceController field from the
     * same provider.
     */
    @Inject
    AuthController authController;
    @Inject
    SessionController sessionController;
    @Inject
    SyncController syncController;

    /**
     * newPassword is read before the call because the follow-up login must use it. The login runs
     * only after the change succeeds, with the session's stored email and tenant alias.
     * Completable.fromSingle drops the Account result, so callers see only completion or the first
     * error.
     */
    public Completable changePassword(Session session, ChangePasswordRequest request) {
        // After the change, log in again with the new password
        String newPassword = request.getResetPassword();

        return Completable.fromSingle( callServiceWithCommonResponse(session, accountService.changePassword(request, session.getHttpHeaders()))
                        .flatMap(c -> authController.login(session, new LoginRequest(GrantType.PASSWORD,
                                session.getEmail(), newPassword, session.getTenant().getTenantAlias()))
                        ));
    }

    /**
     * Logs in again with the requested new username and the current password, using the session's
     * tenant alias. A failure in either step fails the returned Completable.
     */
    public Completable changeEmail(Session session, ChangeEmailRequest request) {
        return Completable.fromSingle(
                callServiceWithCommonResponse(session,
                accountService.changeEmail(request, session.getHttpHeaders()))
                .flatMap(c -> authController.login(session, new LoginRequest(GrantType.PASSWORD,
                        request.getNewUsername(), request.getCurrentPassword(),
                        session.getTenant().getTenantAlias())))
        );
    }

    public Completable changeFirstNameLastName(Session session, ChangeFirstLastNameRequest request){
        return Completable.fromSingle(
                callServiceWithCommonResponse(session,
                        accountService.changeFirstNameLastName(request, session.getHttpHeaders())));
    }

    /**
     * Fire-and-forget registration of one session's token. On success it stores the signup and
     * time-off links in global settings and then sends the device log.
     */
    private void registerFcmToken(final Session session, final String token) {
        // Publish this token to remote-server (Generated Token)
        ConnectDeviceRequest deviceRequest = new ConnectDeviceRequest(session.getTenant().getTenantId(), token);

        // The two-argument constructor sets maxRetries to -1. Any error GeneralErrorHelper does
        // not call a service exception is retried every 30 seconds until the call succeeds; a
        // service exception ends the chain at once.
        RetryWithDelay retryWithDelay = new RetryWithDelay(30, TimeUnit.SECONDS)  {
            @Override
            protected boolean shouldRetry(Throwable throwable) {
                return !GeneralErrorHelper.isServiceException(throwable);
            }
        };

        callServiceAndGetPayload(session, accountService.managePushNotifications(deviceRequest,
                session.getHttpHeaders())).retryWhen(retryWithDelay)
                .doOnSuccess(response -> {
                    SessionGlobalSettings settings = sessionController.getGlobalSettings();
                    settings.setBusinessPortalLink(response.getSignupLink());
                    settings.setTimeOffLink(response.getTimeoffLink());
                    sessionController.saveGlobalSettings(settings);
                    sendLogToBackend(session);
                }).toCompletable().subscribe(new GeneralCompletableSubscriber() {
                    @Override
                    public void onComplete() {
                        Timber.i("Fcm Service token is %s", sessionController.getGlobalSettings().getFcmRegId());
                    }
                });
    }

    @Override
    public void registerFcmTokenToAllAccounts(final String token){

        // The token is saved before any session is registered, because
        // sendLogToBackendReturnCompletable reads it from global settings as gcmRegId.
        SessionGlobalSettings settings = sessionController.getGlobalSettings();

        settings.setFcmRegId(token);
        sessionController.saveGlobalSettings(settings);

        // Each signed-in session subscribes separately, so one failing registration doesn't stop the
        // others. A guest has no token to register with.
        Stream.of(sessionController.getAllSessions(true))
                .forEach(s -> registerFcmToken(s , token));
    }

    public Completable resetPassword(final ResetPasswordRequest request) {

        if(request.getDomain() != null){
            request.setEmailAddress(String.format(
                    Locale.US,"%s/%s", request.getDomain(), request.getEmailAddress()));
        }

        return callServiceWithCommonResponse(null, accountService.resetPassword(request)).toCompletable();
    }

    /**
     * The sync sequence number and database version are sent as strings. The Flurry event is
     * logged only once the support call completes.
     */
    public Completable sendSupport(final Session session,  final String emailAddress, final String message, final SupportType supportType,
                                   final boolean attachLocalDataJson){

        SupportRequest request = SupportRequest.builder()
                .message(message).emailAddress(emailAddress).supportType(supportType)
                .syncSequenceNumber(String.valueOf(session.getSyncSequenceNumber()))
                .syncDataVersion(String.valueOf(session.getDatabaseVersion())).build();

        Completable completable = Completable.fromSingle(callServiceWithCommonResponse(session,
                accountService.sendSupportInformation(request, session.getHttpHeaders())))
                .doOnComplete(() -> logSupportFeedbackToFlurry(supportType));

        // concatWith starts the upload only after the support call completes, and an upload
        // failure fails the returned Completable. localDataUpload runs while the chain is built,
        // so its data snapshot is taken when sendSupport is called.
        if (attachLocalDataJson) {
            return completable.concatWith(localDataUpload(session, emailAddress));
        } else {
            return completable;
        }

    }

    /**
     * Fire-and-forget wrapper that subscribes at once and only logs on completion.
     */
    private void sendLogToBackend(Session session){
        sendLogToBackendReturnCompletable(session).subscribe(new GeneralCompletableSubscriber() {
            @Override
            public void onComplete() {
                Timber.d("Log sent to backend.");
            }
        });
    }

    /**
     * gcmRegId is read from global settings at call time, so it carries the last token stored by
     * registerFcmTokenToAllAccounts.
     */
    public Completable sendLogToBackendReturnCompletable(Session session){
        LogRequest logRequest = LogRequest.builder().email(session.getEmail())
                .firstName(session.getFirstName()).lastName(session.getLastName())
                .gcmRegId(sessionController.getGlobalSettings().getFcmRegId())
                .tenantId(session.getTenant().getTenantId())
                .build();

        // maxRetries 1 with a one-minute delay: the first non-service failure is retried a minute
        // later. A second such failure, or any service exception, reaches the subscriber.
        RetryWithDelay retryWithDelay = new RetryWithDelay(1, 1, TimeUnit.MINUTES)  {
            @Override
            protected boolean shouldRetry(Throwable throwable) {
                return !GeneralErrorHelper.isServiceException(throwable);
            }
        };

        return Completable.fromSingle(callServiceWithCommonResponse(session,
                accountService.log(logRequest, session.getHttpHeaders())).retryWhen(retryWithDelay));
    }

    private void logSupportFeedbackToFlurry(SupportType supportType){
        FlurryAgent.logEvent(supportType.getSupportTypeForFlurry());
    }


    /**
     * Only a valid session gets its account refreshed, but every session passed in has its device
     * log sent.
     */
    public void updateAccountInformation(final Session session) {

        if (session.isValid()) {

            // Only IOException retries: with maxRetries 10, at most 10 retries, 10 minutes apart.
            // Any other error goes straight to GeneralSingleSubscriber.
            RetryWithDelay retryWithDelay = new RetryWithDelay(10, 10, TimeUnit.MINUTES) {
                @Override
                protected boolean shouldRetry(Throwable throwable) {
                    return (throwable instanceof IOException);
                }
            };

            authController.getAccount(session).retryWhen(retryWithDelay).subscribe(new GeneralSingleSubscriber());
        }

        sendLogToBackend(session);
    }

    /**
     * Each session gets its own account request and log, each subscribed independently.
     */
    public void updateAllAccountsInformation(){

        List<Session> sessions = sessionController.getAllSessions(true);

        Stream.of(sessions).forEach(this::updateAccountInformation);
    }


    /**
     * Builds a snapshot of the session's sync state plus every entity SyncController returns, with
     * automaticSyncEnabled always set to true. The snapshot is serialised into a JSON tree with
     * the shared Gson parser and uploaded under the given email.
     */
    private Completable localDataUpload(Session session, String emailAddress) {

        LocalData localData = LocalData.builder()
                .automaticSyncEnabled(true)
                .databaseVersion(session.getDatabaseVersion())
                .syncSequenceNumber(session.getSyncSequenceNumber())
                .syncTimestamp(session.getSyncTimestamp())
                .userId(session.getUserId())
                .entities(syncController.getAllData(session)).build();

        LocalDataUploadRequest request = LocalDataUploadRequest.builder()
                .emailAddress(emailAddress).localData(GsonHelper.getCommonParser()
                        .toJsonTree(localData)).build();

        return callServiceWithCommonResponse(session, accountService.localDataUpload(request, session.getHttpHeaders())).toCompletable();
    }
}
