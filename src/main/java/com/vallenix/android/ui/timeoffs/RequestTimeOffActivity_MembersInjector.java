/*
 * Fills the two controllers that RequestTimeOffActivity inherits from its base activity. Each
 * injectMembers call takes a value from each provider and hands it to the base class's static
 * injection helpers, the account controller first and the session controller second. The providers
 * are fixed at construction, and create is a static shortcut for the constructor.
 */
package com.vallenix.android.ui.timeoffs;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestTimeOffActivity_MembersInjector implements MembersInjector<RequestTimeOffActivity> {
  private final Provider<AccountController> accountControllerProvider;
  private final Provider<SessionController> sessionControllerProvider;

  public RequestTimeOffActivity_MembersInjector(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<RequestTimeOffActivity> create(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    return new RequestTimeOffActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(RequestTimeOffActivity instance) {
    // No field declared on the activity itself is set here; those come from the intent extras.
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
