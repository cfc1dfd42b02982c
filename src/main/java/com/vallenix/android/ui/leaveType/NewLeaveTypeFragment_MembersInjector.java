/*
 * Dagger members injector that fills NewLeaveTypeFragment's package-private sessionController
 * field. injectMembers takes an instance from the provider and delegates to the static
 * injectSessionController, which can also be called directly to set just that field.
 */
package com.vallenix.android.ui.leaveType;

import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewLeaveTypeFragment_MembersInjector implements MembersInjector<NewLeaveTypeFragment> {
  private final Provider<SessionController> sessionControllerProvider;

  public NewLeaveTypeFragment_MembersInjector(Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<NewLeaveTypeFragment> create(Provider<SessionController> sessionControllerProvider) {
      return new NewLeaveTypeFragment_MembersInjector(sessionControllerProvider);
  }

  @Override
  public void injectMembers(NewLeaveTypeFragment instance) {
    // A new get() on each injection, so sharing across fragments depends on the provider's scope.
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectSessionController(NewLeaveTypeFragment instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
