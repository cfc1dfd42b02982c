/*
 * Sets the two injected controller fields of RegistrationIntentService from a pair of providers.
 * injectMembers calls get() on each provider and writes the result straight into the service's
 * fields through the static helpers, which can also be called one field at a time. The direct
 * field writes compile only because those fields are package-private and this class sits in the
 * same package.
 */
package com.vallenix.android.firebase;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  /**
   * The providers are only stored here, so no dependency is resolved until injectMembers runs.
   */
  public RegistrationIntentService_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new RegistrationIntentService_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    // The account controller is set first; if a provider's get() throws, any field not yet
    // assigned stays null.
    injectAccountController(instance, accountControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectAccountController(RegistrationIntentService instance,
      AccountController accountController) {
    instance.accountController = accountController;
  }

  public static void injectSessionController(RegistrationIntentService instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
