/*
 * Reads the FCM registration token from the global session settings and passes it to the account
 * controller, which registers it for all accounts. A missing token or any exception is only logged
 * as a warning, so a failed refresh never crashes the service. The constructor injects the
 * dependencies through the application context, so both controllers are set before onHandleIntent
 * runs. The token is read from the settings, not from the intent, so it must be saved there before
 * this service is started.
 */
package com.vallenix.android.firebase;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Optional;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * {@link IntentService} triggered when token for FCM push service changes.
 */
public class RegistrationIntentService extends IntentService
{

    @Inject
    AccountController accountController;

    @Inject
    SessionController sessionController;

    public RegistrationIntentService()
    {
        // IntentService uses the string passed here to name its worker thread, and the class name
        // keeps that name unique.
        super(RegistrationIntentService.class.getName());
        // Inject dependencies into this class
        TimeOffApplication.getContext().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        try
        {
            // The lambda parameter is the stored token string itself, and that string is what the
            // account controller receives.
            Optional.ofNullable(sessionController.getGlobalSettings().getFcmRegId())
                    .executeIfPresent(accId -> accountController.registerFcmTokenToAllAccounts(
                            accId))
                    .executeIfAbsent(() -> Timber.w(
                            "Failed to complete token refresh, token not available"));
        }
        catch (Exception e)
        {
            Timber.w(e, "Failed to complete token refresh: %s", e.getMessage());
        }
    }

    private static Context getContext()
    {
        return TimeOffApplication.getContext();
    }
}
