/*
 * Binds nine controller types into the Dagger graph, each built with its no-argument constructor
 * and scoped singleton so a component shares one instance of each. The module has no fields and
 * its providers take no parameters, so the order in which they are called does not matter.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.DeleteEntityController;
import com.vallenix.android.controller.FiscalYearController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.controller.TimeOffController;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ControllerModule {
    @Singleton
    @Provides
    public AuthController provideAuthController() {
        return new AuthController();
    }

    @Singleton
    @Provides
    public AccountController provideAccountController() {
        return new AccountController();
    }

    @Singleton
    @Provides
    public SessionController provideSessionController() {
        return new SessionController();
    }

    @Singleton
    @Provides
    public SyncController provideSyncController() {
        return new SyncController();
    }

    @Singleton
    @Provides
    public JobController provideJobController() {
        return new JobController();
    }

    @Singleton
    @Provides
    public DeleteEntityController provideDeleteEntityController() {
        return new DeleteEntityController();
    }

    @Singleton
    @Provides
    public LeaveTypeController provideLeaveTypeController() {
        return new LeaveTypeController();
    }

    @Singleton
    @Provides
    public FiscalYearController provideFiscalYearController() {
        return new FiscalYearController();
    }

    @Singleton
    @Provides
    public TimeOffController provideTimeOffController() {
        // Controllers here receive nothing through their constructors, so any collaborators they
        // need must reach them by some other route.
        return new TimeOffController();
    }
}
