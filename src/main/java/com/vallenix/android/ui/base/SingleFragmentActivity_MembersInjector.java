/*
 * Dagger members injector for SingleFragmentActivity. The class declares no injected fields of its
 * own, so injection reuses the base activity injector's static setters for the two inherited
 * controller fields. Each injectMembers call takes one value from each provider.
 */
package com.vallenix.android.ui.base;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleFragmentActivity_MembersInjector implements MembersInjector<SingleFragmentActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public SingleFragmentActivity_MembersInjector(Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<SingleFragmentActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new SingleFragmentActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(SingleFragmentActivity instance) {
    // The fields are declared on BaseAppCompatActivity, so the base injector's setters assign
    // them.
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
