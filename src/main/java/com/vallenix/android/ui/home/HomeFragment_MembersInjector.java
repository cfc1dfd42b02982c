/*
 * Dagger members injector for HomeFragment that fills its fields from seven providers.
 * injectMembers first sets the auth, sync and session controllers through
 * SyncFragment_MembersInjector. It then sets the job, time-off, auth, session and account
 * controllers and the shared preferences through its own static methods. Those static methods
 * assign one field each and can also be called on their own.
 */
package com.vallenix.android.ui.home;

import android.content.SharedPreferences;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.controller.TimeOffController;
import com.vallenix.android.ui.sync.SyncFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link HomeFragment}
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

    public HomeFragment_MembersInjector(final Provider<AuthController> authControllerProvider, final Provider<SyncController> syncControllerProvider, final Provider<SessionController> sessionControllerProvider, final Provider<JobController> jobControllerProvider, final Provider<TimeOffController> timeOffControllerProvider, final Provider<AccountController> accountControllerProvider, final Provider<SharedPreferences> sharedPreferencesProvider) {
        this.authControllerProvider = authControllerProvider;
        this.syncControllerProvider = syncControllerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
        this.jobControllerProvider = jobControllerProvider;
        this.timeOffControllerProvider = timeOffControllerProvider;
        this.accountControllerProvider = accountControllerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Providers are stored instead of values. The auth and session providers are each asked twice
     * per injection, so unscoped bindings can hand out two different instances.
     */
    private final Provider<AuthController> authControllerProvider;
    private final Provider<SyncController> syncControllerProvider;
    private final Provider<SessionController> sessionControllerProvider;
    private final Provider<JobController> jobControllerProvider;
    private final Provider<TimeOffController> timeOffControllerProvider;
    private final Provider<AccountController> accountControllerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Only wraps the constructor. The argument order must match the constructor's parameter order.
     */
    public static MembersInjector<HomeFragment> create(final Provider<AuthController> authControllerProvider, final Provider<SyncController> syncControllerProvider, final Provider<SessionController> sessionControllerProvider, final Provider<JobController> jobControllerProvider, final Provider<TimeOffController> timeOffControllerProvider, final Provider<AccountController> accountControllerProvider, final Provider<SharedPreferences> sharedPreferencesProvider) {
        return new HomeFragment_MembersInjector(authControllerProvider, syncControllerProvider, sessionControllerProvider, jobControllerProvider, timeOffControllerProvider, accountControllerProvider, sharedPreferencesProvider);
    }

    @Override public void injectMembers(final HomeFragment instance) {
        // The SyncFragment_MembersInjector fields are set before any field handled by this class.
        SyncFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
        SyncFragment_MembersInjector.injectSyncController(instance, syncControllerProvider.get());
        SyncFragment_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
        injectJobController(instance, jobControllerProvider.get());
        injectTimeOffController(instance, timeOffControllerProvider.get());
        // These two calls write instance.authController and instance.sessionController with the
        // second instance from each provider. Where those are the same fields set a few lines
        // above, these later values replace the earlier ones.
        injectAuthController(instance, authControllerProvider.get());
        injectSessionController(instance, sessionControllerProvider.get());
        injectAccountController(instance, accountControllerProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    /**
     * Assigns the field directly with no null check, so whatever the provider returned is stored
     * as given.
     */
    public static void injectJobController(final HomeFragment instance, final JobController jobController) {
        instance.jobController = jobController;
    }

    public static void injectTimeOffController(final HomeFragment instance, final TimeOffController timeOffController) {
        instance.timeOffController = timeOffController;
    }

    public static void injectAuthController(final HomeFragment instance, final AuthController authController) {
        instance.authController = authController;
    }

    public static void injectSessionController(final HomeFragment instance, final SessionController sessionController) {
        instance.sessionController = sessionController;
    }

    public static void injectAccountController(final HomeFragment instance, final AccountController accountController) {
        instance.accountController = accountController;
    }

    public static void injectSharedPreferences(final HomeFragment instance, final SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

}
