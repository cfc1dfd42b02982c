/*
 * Injects a FiscalYearController with two values taken from its Providers on each injectMembers
 * call. The inherited session controller is written first, through
 * DatabaseController_MembersInjector.injectSessionController. The leave type controller is then
 * written directly.
 */
package com.vallenix.android.controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiscalYearController_MembersInjector implements MembersInjector<FiscalYearController> {
  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<LeaveTypeController> leaveTypeControllerProvider;

  public FiscalYearController_MembersInjector(
      Provider<SessionController> sessionControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
    this.leaveTypeControllerProvider = leaveTypeControllerProvider;
  }

  /**
   * Builds an injector that holds both Providers; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<FiscalYearController> create(
      Provider<SessionController> sessionControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider) {
    return new FiscalYearController_MembersInjector(sessionControllerProvider, leaveTypeControllerProvider);
  }

  @Override
  public void injectMembers(FiscalYearController instance) {
    DatabaseController_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    instance.leaveTypeController = leaveTypeControllerProvider.get();
  }

  /**
   * Sets only the leave type controller and leaves the session controller field as it is.
   */
  public static void injectLeaveTypeController(FiscalYearController instance, LeaveTypeController leaveTypeController) {
    instance.leaveTypeController = leaveTypeController;
  }
}
