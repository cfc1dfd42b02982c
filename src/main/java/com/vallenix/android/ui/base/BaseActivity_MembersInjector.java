/*
 * Dagger members injector that puts an AccountController from its provider into BaseActivity's
 * injected field.
 */
package com.vallenix.android.ui.base;

import com.vallenix.android.controller.AccountController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AccountController> accountControllerProvider;

  public BaseActivity_MembersInjector(Provider<AccountController> accountControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<AccountController> accountControllerProvider) {
    return new BaseActivity_MembersInjector(accountControllerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectAccountController(instance, accountControllerProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance. It writes the package-private
   * field directly, which is why it lives in the same package.
   */
  public static void injectAccountController(BaseActivity instance, AccountController accountController) {
    instance.accountController = accountController;
  }
}
