/*
 * Fills a ChangePasswordFragment's AccountController and SessionController fields from two
 * providers. The constructor, or create, keeps the providers, and injectMembers asks each one for
 * a value and assigns it through the static setters.
 */
package com.vallenix.android.ui.profile.changepassword;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public ChangePasswordFragment_MembersInjector(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    return new ChangePasswordFragment_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // Both providers are asked once on each call.
    injectAccountController(instance, accountControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * These setters write the fragment's package-private fields directly, so those fields must stay
   * visible within the package for this class to compile.
   */
  public static void injectAccountController(ChangePasswordFragment instance, AccountController accountController) {
    instance.accountController = accountController;
  }

  public static void injectSessionController(ChangePasswordFragment instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
