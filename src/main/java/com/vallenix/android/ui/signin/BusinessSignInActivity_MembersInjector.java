/*
 * Sets the account and session controllers on a BusinessSignInActivity, using the two Providers it
 * is built with. create() is a static factory that does the same as the constructor.
 * injectMembers() asks each Provider for a value on every call and passes it to the
 * BaseAppCompatActivity_MembersInjector setters, so the controllers end up in whatever fields
 * those setters write.
 */
package com.vallenix.android.ui.signin;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessSignInActivity_MembersInjector
    implements MembersInjector<BusinessSignInActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public BusinessSignInActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Only stores the Providers and resolves nothing, so a Provider that cannot yet supply a value
   * fails only when injectMembers() runs.
   */
  public static MembersInjector<BusinessSignInActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new BusinessSignInActivity_MembersInjector(
        accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(BusinessSignInActivity instance) {
    // The account controller is set before the session controller, and each Provider.get() runs
    // once per injection.
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
  }
}
