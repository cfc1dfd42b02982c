/*
 * Fills the two controller fields that SupportActivity inherits by handing them to the static
 * setters of BaseAppCompatActivity_MembersInjector. The providers are kept from construction and
 * asked once each per injectMembers call, account controller first and session controller second.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public SupportActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public void injectMembers(SupportActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
  }

  /**
   * Static factory that does the same as the constructor, with account-then-session order for the
   * providers.
   */
  public static MembersInjector<SupportActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new SupportActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }
}
