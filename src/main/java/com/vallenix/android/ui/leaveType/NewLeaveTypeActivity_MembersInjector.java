/*
 * Dagger members injector for NewLeaveTypeActivity: it keeps providers for the account and session
 * controllers and, in injectMembers, takes one instance from each and passes it to the base
 * activity's injector helpers, because those fields belong to the base class.
 */
package com.vallenix.android.ui.leaveType;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewLeaveTypeActivity_MembersInjector implements MembersInjector<NewLeaveTypeActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public NewLeaveTypeActivity_MembersInjector(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<NewLeaveTypeActivity> create(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
      return new NewLeaveTypeActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(NewLeaveTypeActivity instance) {
    // get() is called on every injection, so whether activities share a controller instance
    // depends on how each provider is scoped.
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }

}
