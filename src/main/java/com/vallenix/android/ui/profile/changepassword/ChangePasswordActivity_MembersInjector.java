/*
 * Supplies a ChangePasswordActivity with an AccountController and a SessionController. The
 * constructor, or create, keeps the two providers. Each injectMembers call asks both providers for
 * a value and hands it to a setter of BaseAppCompatActivity_MembersInjector.
 */
package com.vallenix.android.ui.profile.changepassword;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<AccountController> accountControllerProvider;
  private final Provider<SessionController> sessionControllerProvider;

  public ChangePasswordActivity_MembersInjector(Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new ChangePasswordActivity_MembersInjector(
        accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // The setters belong to the base activity's injector, and this class assigns no field of
    // ChangePasswordActivity directly.
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
  }
}
