/*
 * Injects a LeaveTypeController by taking a session controller from the Provider on each
 * injectMembers call. It passes the value to
 * DatabaseController_MembersInjector.injectSessionController, which writes the field inherited
 * from DatabaseController.
 */
package com.vallenix.android.controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveTypeController_MembersInjector implements MembersInjector<LeaveTypeController> {
  private final Provider<SessionController> sessionControllerProvider;

  public LeaveTypeController_MembersInjector(Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<LeaveTypeController> create(Provider<SessionController> sessionControllerProvider) {
    return new LeaveTypeController_MembersInjector(sessionControllerProvider);
  }

  @Override
  public void injectMembers(LeaveTypeController instance) {
    DatabaseController_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
