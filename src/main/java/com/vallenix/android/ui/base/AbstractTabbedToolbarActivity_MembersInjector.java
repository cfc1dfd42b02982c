/*
 * Dagger members injector for AbstractTabbedToolbarActivity. Each injection reads one
 * AccountController and one SessionController from the providers and passes them to the static
 * setters of BaseAppCompatActivity_MembersInjector, which hold the inherited fields.
 */
package com.vallenix.android.ui.base;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractTabbedToolbarActivity_MembersInjector implements MembersInjector<AbstractTabbedToolbarActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public AbstractTabbedToolbarActivity_MembersInjector(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AbstractTabbedToolbarActivity> create(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    return new AbstractTabbedToolbarActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(AbstractTabbedToolbarActivity instance) {
    // Each get() call runs on every injection; whether the same instances come back depends on how
    // each provider is scoped.
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
