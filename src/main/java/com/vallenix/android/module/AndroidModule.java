/*
 * Supplies app-wide Android objects to a Dagger graph, each provider marked singleton so one
 * component reuses one instance. The application passed to the constructor is returned as the
 * Context binding, and that Context in turn feeds the notification-manager lookup.
 */
package com.vallenix.android.module;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.database.integrity.base.IntegrityChecker;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AndroidModule {
    private final TimeOffApplication application;

    public AndroidModule(TimeOffApplication application) {
        this.application = application;
    }

    @Singleton
    @Provides
    public IntegrityChecker provideIntegrityChecker() {
        return new IntegrityChecker();
    }

    @Singleton
    @Provides
    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Singleton
    @Provides
    public NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Singleton
    @Provides
    public Context provideApplicationContext() {
        return this.application;
    }
}
