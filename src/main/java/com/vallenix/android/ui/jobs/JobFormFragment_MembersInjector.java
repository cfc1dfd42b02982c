/*
 * Dagger injector for JobFormFragment, holding one Provider per controller. injectMembers first
 * fills the auth, sync and session fields through SyncFragment_MembersInjector, then the session,
 * job, leave type and fiscal year fields through the static methods here. Each static method can
 * also be called alone to set a single controller.
 */
package com.vallenix.android.ui.jobs;

import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.FiscalYearController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.ui.sync.SyncFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobFormFragment_MembersInjector implements MembersInjector<JobFormFragment> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<JobController> jobControllerProvider;

  private final Provider<LeaveTypeController> leaveTypeControllerProvider;

  private final Provider<FiscalYearController> fiscalYearControllerProvider;

  public JobFormFragment_MembersInjector(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<JobController> jobControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<FiscalYearController> fiscalYearControllerProvider) {
    // Only stores the providers; no controller is obtained until injectMembers runs.
    this.authControllerProvider = authControllerProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.jobControllerProvider = jobControllerProvider;
    this.leaveTypeControllerProvider = leaveTypeControllerProvider;
    this.fiscalYearControllerProvider = fiscalYearControllerProvider;
  }

  public static MembersInjector<JobFormFragment> create(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<JobController> jobControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<FiscalYearController> fiscalYearControllerProvider) {
    return new JobFormFragment_MembersInjector(
        authControllerProvider,
        syncControllerProvider,
        sessionControllerProvider,
        jobControllerProvider,
        leaveTypeControllerProvider,
        fiscalYearControllerProvider);
  }

  @Override
  public void injectMembers(JobFormFragment instance) {
    // Base-class members are injected before this class's own, following Dagger's order from
    // supertype to subtype.
    SyncFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(instance, syncControllerProvider.get());
    // The session provider is asked twice, here and again through injectSessionController, so the
    // two writes get the same object only if the provider returns a shared instance.
    SyncFragment_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
    injectJobController(instance, jobControllerProvider.get());
    injectLeaveTypeController(instance, leaveTypeControllerProvider.get());
    injectFiscalYearController(instance, fiscalYearControllerProvider.get());
  }

  public static void injectSessionController(
      JobFormFragment instance, SessionController sessionController) {
    // Writes the field directly, so sessionController must be visible from this package.
    instance.sessionController = sessionController;
  }

  public static void injectJobController(
      JobFormFragment instance, JobController jobController) {
    instance.jobController = jobController;
  }

  public static void injectLeaveTypeController(
      JobFormFragment instance, LeaveTypeController leaveTypeController) {
    instance.leaveTypeController = leaveTypeController;
  }

  public static void injectFiscalYearController(
      JobFormFragment instance, FiscalYearController fiscalYearController) {
    instance.fiscalYearController = fiscalYearController;
  }
}
