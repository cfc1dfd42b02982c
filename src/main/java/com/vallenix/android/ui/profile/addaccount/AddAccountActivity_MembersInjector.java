/*
 * Fills AddAccountActivity's injected members for Dagger. The two providers are stored at
 * construction, and injectMembers takes a value from each and hands it to the
 * BaseAppCompatActivity_MembersInjector helpers, account controller first, then session
 * controller.
 */
package com.vallenix.android.ui.profile.addaccount;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAccountActivity_MembersInjector implements MembersInjector<AddAccountActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public AddAccountActivity_MembersInjector(Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {  
      this.accountControllerProvider = accountControllerProvider;
      this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AddAccountActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {  
    return new AddAccountActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(AddAccountActivity instance) {  
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());  
  }
}
