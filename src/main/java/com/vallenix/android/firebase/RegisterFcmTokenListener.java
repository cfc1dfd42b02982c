package com.vallenix.android.firebase;

/**
 * Used as callback when the FCM service should notify the user account to send the current FCM
 * registration token to the time off server.
 */
public interface RegisterFcmTokenListener
{
    /**
     * Receives the current FCM registration token so that it can be registered for every account.
     */
    void registerFcmTokenToAllAccounts(String token);
}
