/*
 * Injects a TimeOffController by delegating to DatabaseController_MembersInjector, because its
 * only injected field, sessionController, is declared on that base class. The provider is asked
 * once on each injectMembers call, and the result is written straight into the instance.
 */
package com.vallenix.android.controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeOffController_MembersInjector implements MembersInjector<TimeOffController> {
  private final Provider<SessionController> sessionControllerProvider;

  public TimeOffController_MembersInjector(
      Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<TimeOffController> create(
      Provider<SessionController> sessionControllerProvider) {
    return new TimeOffController_MembersInjector(sessionControllerProvider);
  }

  @Override
  public void injectMembers(TimeOffController instance) {
    DatabaseController_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
  }
}
