/*
 * Fills the dependency fields of a SyncController through Dagger's MembersInjector contract. Ten
 * providers are captured when the injector is built, and injectMembers takes one instance from
 * each and writes it into the target object. The three fields inherited from ServiceController are
 * set first, through ServiceController_MembersInjector. The SyncController fields are then set
 * through the static setters in this class. Those setters assign fields directly, so the fields
 * must stay visible to this package, and a new or renamed SyncController field needs both a setter
 * and a call in injectMembers.
 */
package com.vallenix.android.controller;

import com.vallenix.android.database.integrity.base.IntegrityChecker;
import com.vallenix.android.helper.GeneralErrorHelper;
import com.vallenix.android.service.SyncService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncController_MembersInjector implements MembersInjector<SyncController> {
  /**
   * Each field holds a provider rather than an instance, so nothing is resolved until
   * injectMembers runs. Whether repeated calls yield the same object depends on how each provider
   * is bound.
   */
  private final Provider<GeneralErrorHelper> generalErrorHelperProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<SyncService> syncServiceProvider;

  private final Provider<JobController> jobControllerProvider;

  private final Provider<LeaveTypeController> leaveTypeControllerProvider;

  private final Provider<FiscalYearController> fiscalYearControllerProvider;

  private final Provider<TimeOffController> timeOffControllerProvider;

  private final Provider<DeleteEntityController> deleteEntityControllerProvider;

  private final Provider<IntegrityChecker> integrityCheckerProvider;

  /**
   * Stores the providers as given, with no null checks. The argument order must match the call
   * sites, and each parameter type is distinct, so a mismatch fails to compile.
   */
  public SyncController_MembersInjector(
      Provider<GeneralErrorHelper> generalErrorHelperProvider,
      Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<SyncService> syncServiceProvider,
      Provider<JobController> jobControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<FiscalYearController> fiscalYearControllerProvider,
      Provider<TimeOffController> timeOffControllerProvider,
      Provider<DeleteEntityController> deleteEntityControllerProvider,
      Provider<IntegrityChecker> integrityCheckerProvider) {
    this.generalErrorHelperProvider = generalErrorHelperProvider;
    this.authControllerProvider = authControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.jobControllerProvider = jobControllerProvider;
    this.leaveTypeControllerProvider = leaveTypeControllerProvider;
    this.fiscalYearControllerProvider = fiscalYearControllerProvider;
    this.timeOffControllerProvider = timeOffControllerProvider;
    this.deleteEntityControllerProvider = deleteEntityControllerProvider;
    this.integrityCheckerProvider = integrityCheckerProvider;
  }

  /**
   * Static factory that only forwards to the constructor, with the arguments in the same order.
   */
  public static MembersInjector<SyncController> create(
      Provider<GeneralErrorHelper> generalErrorHelperProvider,
      Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<SyncService> syncServiceProvider,
      Provider<JobController> jobControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<FiscalYearController> fiscalYearControllerProvider,
      Provider<TimeOffController> timeOffControllerProvider,
      Provider<DeleteEntityController> deleteEntityControllerProvider,
      Provider<IntegrityChecker> integrityCheckerProvider) {
    return new SyncController_MembersInjector(
        generalErrorHelperProvider,
        authControllerProvider,
        sessionControllerProvider,
        syncServiceProvider,
        jobControllerProvider,
        leaveTypeControllerProvider,
        fiscalYearControllerProvider,
        timeOffControllerProvider,
        deleteEntityControllerProvider,
        integrityCheckerProvider);
  }

  @Override
  public void injectMembers(SyncController instance) {
    // Inherited members are written before the subclass fields, keeping the usual supertype-first
    // order for field injection.
    ServiceController_MembersInjector.injectGeneralErrorHelper(
        instance, generalErrorHelperProvider.get());
    ServiceController_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    ServiceController_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
    injectSyncService(instance, syncServiceProvider.get());
    // sessionControllerProvider is asked a second time here for SyncController's own
    // sessionController field, separately from the inherited one set above. Each get() call
    // returns whatever the provider yields at that moment.
    injectSessionController(instance, sessionControllerProvider.get());
    injectJobController(instance, jobControllerProvider.get());
    injectLeaveTypeController(instance, leaveTypeControllerProvider.get());
    injectFiscalYearController(instance, fiscalYearControllerProvider.get());
    injectTimeOffController(instance, timeOffControllerProvider.get());
    injectDeleteEntityController(instance, deleteEntityControllerProvider.get());
    // The providers are called one after another. If any get() throws, the fields listed after it
    // keep their previous values.
    injectIntegrityChecker(instance, integrityCheckerProvider.get());
  }

  /**
   * Plain field write with no check. Passing null leaves the field null, and later code on
   * SyncController sees that null.
   */
  public static void injectSyncService(SyncController instance, SyncService syncService) {
    instance.syncService = syncService;
  }

  public static void injectSessionController(
      SyncController instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }

  public static void injectJobController(SyncController instance, JobController jobController) {
    instance.jobController = jobController;
  }

  public static void injectLeaveTypeController(
      SyncController instance, LeaveTypeController leaveTypeController) {
    instance.leaveTypeController = leaveTypeController;
  }

  public static void injectFiscalYearController(
      SyncController instance, FiscalYearController fiscalYearController) {
    instance.fiscalYearController = fiscalYearController;
  }

  public static void injectTimeOffController(
      SyncController instance, TimeOffController timeOffController) {
    instance.timeOffController = timeOffController;
  }

  public static void injectDeleteEntityController(
      SyncController instance, DeleteEntityController deleteEntityController) {
    instance.deleteEntityController = deleteEntityController;
  }

  public static void injectIntegrityChecker(
      SyncController instance, IntegrityChecker integrityChecker) {
    instance.integrityChecker = integrityChecker;
  }
}
