/*
 * Fills the dependencies of a UseTimeOffActivity that its base activity declares. Each
 * injectMembers call asks both providers for a value and passes the AccountController, then the
 * SessionController, to the static setters of BaseAppCompatActivity_MembersInjector.
 */
package com.vallenix.android.ui.timeoffs;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseTimeOffActivity_MembersInjector implements MembersInjector<UseTimeOffActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public UseTimeOffActivity_MembersInjector(Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Static factory that matches the constructor, so callers can hold the result through the
   * MembersInjector interface.
   */
  public static MembersInjector<UseTimeOffActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new UseTimeOffActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(UseTimeOffActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
