/*
 * Fills the eight injected fields of an AuthController, each from its own provider. The
 * constructor and create only store providers, and nothing is resolved until injectMembers.
 * injectMembers calls get once per provider and assigns the results one field at a time, so each
 * call may yield a new instance depending on that provider's scope. Unlike the AccountController
 * injector, it sets nothing through ServiceController_MembersInjector, because AuthController
 * extends Controller and declares all eight fields itself.
 */
package com.vallenix.android.controller;

import com.vallenix.android.service.AccountService;
import com.vallenix.android.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthController_MembersInjector implements MembersInjector<AuthController> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<DeleteEntityController> deleteEntityControllerProvider;

  private final Provider<FiscalYearController> fiscalYearControllerProvider;

  private final Provider<JobController> jobControllerProvider;

  private final Provider<LeaveTypeController> leaveTypeControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<TimeOffController> timeOffControllerProvider;

  /**
   * Only stores references. No provider is called here, so building this injector creates none of
   * the dependencies.
   */
  public AuthController_MembersInjector(
      Provider<AccountService> accountServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<DeleteEntityController> deleteEntityControllerProvider,
      Provider<FiscalYearController> fiscalYearControllerProvider,
      Provider<JobController> jobControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<TimeOffController> timeOffControllerProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.deleteEntityControllerProvider = deleteEntityControllerProvider;
    this.fiscalYearControllerProvider = fiscalYearControllerProvider;
    this.jobControllerProvider = jobControllerProvider;
    this.leaveTypeControllerProvider = leaveTypeControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.timeOffControllerProvider = timeOffControllerProvider;
  }

  /**
   * Same as the constructor, but returned through the MembersInjector interface so callers depend
   * only on that type.
   */
  public static MembersInjector<AuthController> create(
      Provider<AccountService> accountServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<DeleteEntityController> deleteEntityControllerProvider,
      Provider<FiscalYearController> fiscalYearControllerProvider,
      Provider<JobController> jobControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<TimeOffController> timeOffControllerProvider) {
    return new AuthController_MembersInjector(
        accountServiceProvider,
        authServiceProvider,
        deleteEntityControllerProvider,
        fiscalYearControllerProvider,
        jobControllerProvider,
        leaveTypeControllerProvider,
        sessionControllerProvider,
        timeOffControllerProvider);
  }

  /**
   * Every provider is called again on each invocation, and any values already in the instance's
   * fields are overwritten. Injecting two AuthController objects therefore asks each provider
   * twice.
   */
  @Override
  public void injectMembers(AuthController instance) {
    instance.accountService = accountServiceProvider.get();
    instance.authService = authServiceProvider.get();
    instance.deleteEntityController = deleteEntityControllerProvider.get();
    instance.fiscalYearController = fiscalYearControllerProvider.get();
    instance.jobController = jobControllerProvider.get();
    instance.leaveTypeController = leaveTypeControllerProvider.get();
    instance.sessionController = sessionControllerProvider.get();
    instance.timeOffController = timeOffControllerProvider.get();
  }

  /**
   * Each static inject method sets one field directly without touching any provider. This works
   * from here because the fields have package access and this class shares their package.
   */
  public static void injectAccountService(
      AuthController instance, AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectAuthService(AuthController instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectDeleteEntityController(
      AuthController instance, DeleteEntityController deleteEntityController) {
    instance.deleteEntityController = deleteEntityController;
  }

  public static void injectFiscalYearController(
      AuthController instance, FiscalYearController fiscalYearController) {
    instance.fiscalYearController = fiscalYearController;
  }

  public static void injectJobController(
      AuthController instance, JobController jobController) {
    instance.jobController = jobController;
  }

  public static void injectLeaveTypeController(
      AuthController instance, LeaveTypeController leaveTypeController) {
    instance.leaveTypeController = leaveTypeController;
  }

  /**
   * Sets only the sessionController field that AuthController declares.
   */
  public static void injectSessionController(
      AuthController instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }

  public static void injectTimeOffController(
      AuthController instance, TimeOffController timeOffController) {
    instance.timeOffController = timeOffController;
  }
}
