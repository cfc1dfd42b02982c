/*
 * Fills MainActivity's injected fields from two providers. injectMembers first sets the
 * AccountController and SessionController inherited from BaseAppCompatActivity through that
 * class's injector, then sets MainActivity's own sessionController field. The create factory and
 * the constructor only keep the providers for later calls.
 */
package com.vallenix.android.ui;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public MainActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    return new MainActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Every get() call asks the provider again, so whether the inherited and the own
    // SessionController end up as the same object depends on the provider's scope.
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which works because this class sits in the same
   * package as MainActivity.
   */
  public static void injectSessionController(MainActivity instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
