/*
 * Fills the two controller fields that FeedbackActivity inherits by handing them to the static
 * setters of BaseAppCompatActivity_MembersInjector. The providers are stored at construction and
 * read only when injectMembers runs. Each call asks each provider once, account controller first
 * and session controller second.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public FeedbackActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
  }

  /**
   * Static factory that does the same as the constructor. It takes the providers in the same
   * account-then-session order; the fragment injectors use the reverse order.
   */
  public static MembersInjector<FeedbackActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new FeedbackActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }
}
