/*
 * Fills OpenSourceLibrariesActivity's injected members for Dagger. Both providers are kept from
 * construction, and injectMembers takes one value from each and passes it to the shared
 * BaseAppCompatActivity_MembersInjector helpers, account controller first, then session
 * controller.
 */
package com.vallenix.android.ui.profile.about;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenSourceLibrariesActivity_MembersInjector implements MembersInjector<OpenSourceLibrariesActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public OpenSourceLibrariesActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {  
      this.accountControllerProvider = accountControllerProvider;
      this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<OpenSourceLibrariesActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {  
    return new OpenSourceLibrariesActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(OpenSourceLibrariesActivity instance) {  
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());  
  }
}
