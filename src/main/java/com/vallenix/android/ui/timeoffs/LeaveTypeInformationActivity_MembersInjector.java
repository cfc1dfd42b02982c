/*
 * Injects a LeaveTypeInformationActivity with the two controllers its base activity declares. The
 * activity has no injected fields of its own, so injectMembers only delegates to the static
 * methods of BaseAppCompatActivity_MembersInjector, taking one instance from each provider per
 * call.
 */
package com.vallenix.android.ui.timeoffs;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveTypeInformationActivity_MembersInjector
    implements MembersInjector<LeaveTypeInformationActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public LeaveTypeInformationActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<LeaveTypeInformationActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new LeaveTypeInformationActivity_MembersInjector(
        accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(LeaveTypeInformationActivity instance) {
    // The account controller is set before the session controller, each from a get() on its own
    // provider.
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
  }
}
