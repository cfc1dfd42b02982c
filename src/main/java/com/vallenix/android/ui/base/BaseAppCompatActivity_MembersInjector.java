/*
 * Dagger members injector for the base activity. Each injectMembers call takes one value from each
 * provider and writes it straight into the two package-visible fields. The static setters are
 * public so injectors of subclasses can fill these inherited fields without their own code.
 */
package com.vallenix.android.ui.base;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAppCompatActivity_MembersInjector implements MembersInjector<BaseAppCompatActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public BaseAppCompatActivity_MembersInjector(Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<BaseAppCompatActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new BaseAppCompatActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(BaseAppCompatActivity instance) {
    // get() is called on every injection; whether each activity gets a new or a shared controller
    // depends on how the binding is scoped.
    injectAccountController(instance, accountControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * Static and public so subclass injectors can set the field declared on the base class.
   */
  public static void injectAccountController(BaseAppCompatActivity instance,
      AccountController accountController) {
    instance.accountController = accountController;
  }

  public static void injectSessionController(BaseAppCompatActivity instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
