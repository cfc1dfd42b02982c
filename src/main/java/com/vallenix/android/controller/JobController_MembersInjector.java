/*
 * Injects a JobController by asking both Providers for a value on each injectMembers call. The
 * inherited session controller is written through
 * DatabaseController_MembersInjector.injectSessionController, and then the integrity checker is
 * written straight to its field.
 */
package com.vallenix.android.controller;

import com.vallenix.android.database.integrity.base.IntegrityChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobController_MembersInjector implements MembersInjector<JobController> {
  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<IntegrityChecker> integrityCheckerProvider;

  public JobController_MembersInjector(
      Provider<SessionController> sessionControllerProvider,
      Provider<IntegrityChecker> integrityCheckerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
    this.integrityCheckerProvider = integrityCheckerProvider;
  }

  public static MembersInjector<JobController> create(
      Provider<SessionController> sessionControllerProvider,
      Provider<IntegrityChecker> integrityCheckerProvider) {
    return new JobController_MembersInjector(sessionControllerProvider, integrityCheckerProvider);
  }

  @Override
  public void injectMembers(JobController instance) {
    DatabaseController_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    instance.integrityChecker = integrityCheckerProvider.get();
  }

  /**
   * Sets only the integrity checker and leaves the session controller field untouched. The field
   * must be set before createNewFiscalYear performs a rollover, because that method calls it.
   */
  public static void injectIntegrityChecker(JobController instance, IntegrityChecker integrityChecker) {
    instance.integrityChecker = integrityChecker;
  }
}
