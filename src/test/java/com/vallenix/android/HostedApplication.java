package com.vallenix.android;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app as Robolectric hosts it: Robolectric creates no ContentProvider, so this does what the
 * manifest's FirebaseInitProvider does on a device before Application.onCreate. Each test is a new
 * process on a device but not here: library singletons that outlive a test are reset first.
 */
public class HostedApplication extends TimeOffApplication {
    @Override
    public void onCreate() {
        try {
            // Snackbars still queued behind the last test's snackbar, whose timeout never comes.
            Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
            // File roots of the last test's storage folders.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
