/*
 * Supplies a ChangeUserInfoActivity with its account and session controllers. create wraps the two
 * providers without calling them. injectMembers then asks each provider for a value and passes it
 * to the base activity's injection helpers, so the fields it fills are the ones declared on the
 * base activity.
 */
package com.vallenix.android.ui.profile.changeuserinfo;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeUserInfoActivity_MembersInjector
    implements MembersInjector<ChangeUserInfoActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public ChangeUserInfoActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<ChangeUserInfoActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new ChangeUserInfoActivity_MembersInjector(
        accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(ChangeUserInfoActivity instance) {
    // Each injection calls get on both providers again, so whether activities share a controller
    // depends on the providers given to create.
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
