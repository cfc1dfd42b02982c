package com.vallenix.android;

import com.google.firebase.FirebaseApp;

/**
 * The app as Robolectric hosts it: Robolectric creates no ContentProvider, so this does what the
 * manifest's FirebaseInitProvider does on a device before Application.onCreate.
 */
public class HostedApplication extends TimeOffApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
