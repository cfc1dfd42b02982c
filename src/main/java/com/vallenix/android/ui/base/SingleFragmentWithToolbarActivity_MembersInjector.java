/*
 * Dagger members injector for SingleFragmentWithToolbarActivity. The toolbar class and its parent
 * add no injected fields, so each injectMembers call takes one value from each provider and
 * assigns it through the base activity injector's static setters.
 */
package com.vallenix.android.ui.base;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleFragmentWithToolbarActivity_MembersInjector implements MembersInjector<SingleFragmentWithToolbarActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public SingleFragmentWithToolbarActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<SingleFragmentWithToolbarActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new SingleFragmentWithToolbarActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(SingleFragmentWithToolbarActivity instance) {
    // The controller fields live on BaseAppCompatActivity, so its setters do the assignment.
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
