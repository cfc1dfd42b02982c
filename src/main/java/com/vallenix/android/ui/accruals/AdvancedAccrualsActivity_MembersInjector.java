/*
 * Dagger members injector that fills the AccountController and SessionController fields
 * AdvancedAccrualsActivity inherits. The field writes are delegated to the base activity's
 * injector helpers.
 */
package com.vallenix.android.ui.accruals;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedAccrualsActivity_MembersInjector implements MembersInjector<AdvancedAccrualsActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public AdvancedAccrualsActivity_MembersInjector(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<AdvancedAccrualsActivity> create(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    return new AdvancedAccrualsActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(AdvancedAccrualsActivity instance) {
    // Each provider's get() is called every time injectMembers runs, so which instance arrives
    // depends on that provider's scope.
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
