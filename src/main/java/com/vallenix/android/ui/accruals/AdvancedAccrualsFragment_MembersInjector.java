/*
 * Copies three controllers into an AdvancedAccrualsFragment, each taken from its own Provider. The
 * constructor or create stores the providers. injectMembers then calls get on each provider and
 * passes the result to a static setter that writes the fragment's field directly.
 */
package com.vallenix.android.ui.accruals;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedAccrualsFragment_MembersInjector implements MembersInjector<AdvancedAccrualsFragment> {
  private final Provider<LeaveTypeController> leaveTypeControllerProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public AdvancedAccrualsFragment_MembersInjector(
      Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.leaveTypeControllerProvider = leaveTypeControllerProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<AdvancedAccrualsFragment> create(
      Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new AdvancedAccrualsFragment_MembersInjector(leaveTypeControllerProvider, accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(AdvancedAccrualsFragment instance) {
    injectLeaveTypeController(instance, leaveTypeControllerProvider.get());
    injectAccountController(instance, accountControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * These setters assign package-visible fields with no null check. They can also be called on
   * their own to set a single controller.
   */
  public static void injectLeaveTypeController(AdvancedAccrualsFragment instance,
      LeaveTypeController leaveTypeController) {
    instance.leaveTypeController = leaveTypeController;
  }

  public static void injectAccountController(AdvancedAccrualsFragment instance,
      AccountController accountController) {
    instance.accountController = accountController;
  }

  public static void injectSessionController(AdvancedAccrualsFragment instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
