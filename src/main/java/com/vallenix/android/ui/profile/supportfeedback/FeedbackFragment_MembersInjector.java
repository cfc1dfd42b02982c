/*
 * Sets the session and account controllers on a FeedbackFragment by reusing the setters of
 * SupportFeedbackFragment_MembersInjector, because both fields are declared on that parent class.
 * Each injectMembers call reads each provider once, session first.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<AccountController> accountControllerProvider;

  public FeedbackFragment_MembersInjector(
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountController> accountControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    SupportFeedbackFragment_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
    SupportFeedbackFragment_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
  }

  /**
   * Static factory that does the same as the constructor. The providers go in session-then-account
   * order, the reverse of the activity injectors.
   */
  public static MembersInjector<FeedbackFragment> create(
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountController> accountControllerProvider) {
    return new FeedbackFragment_MembersInjector(sessionControllerProvider, accountControllerProvider);
  }
}
