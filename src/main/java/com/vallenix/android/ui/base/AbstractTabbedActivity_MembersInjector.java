/*
 * Dagger members injector for AbstractTabbedActivity. Each injectMembers call fetches an
 * AccountController and a SessionController from its providers, and hands them to the static
 * setters of BaseAppCompatActivity_MembersInjector, which own the inherited fields.
 */
package com.vallenix.android.ui.base;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractTabbedActivity_MembersInjector implements MembersInjector<AbstractTabbedActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public AbstractTabbedActivity_MembersInjector(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AbstractTabbedActivity> create(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    return new AbstractTabbedActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(AbstractTabbedActivity instance) {
    // Each get() is called on every injection, so whether instances are shared depends on the
    // providers' scopes.
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
