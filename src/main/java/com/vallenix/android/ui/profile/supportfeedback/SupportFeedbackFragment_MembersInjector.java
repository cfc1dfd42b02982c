/*
 * Writes the session and account controllers straight into the package-private fields of a
 * SupportFeedbackFragment. The two static setters are public so the FeedbackFragment and
 * SupportFragment injectors can reuse them for these inherited fields. injectMembers calls them
 * session first, asking each provider once per call.
 */
package com.vallenix.android.ui.profile.supportfeedback;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFeedbackFragment_MembersInjector
    implements MembersInjector<SupportFeedbackFragment> {
  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<AccountController> accountControllerProvider;

  public SupportFeedbackFragment_MembersInjector(
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountController> accountControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public void injectMembers(SupportFeedbackFragment instance) {
    injectSessionController(instance, sessionControllerProvider.get());
    injectAccountController(instance, accountControllerProvider.get());
  }

  public static MembersInjector<SupportFeedbackFragment> create(
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountController> accountControllerProvider) {
    return new SupportFeedbackFragment_MembersInjector(
        sessionControllerProvider, accountControllerProvider);
  }

  /**
   * A plain field assignment with no check; the value is stored as given.
   */
  public static void injectSessionController(
      SupportFeedbackFragment instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }

  /**
   * Same as the session setter, for accountController, which didTapSend uses to submit.
   */
  public static void injectAccountController(
      SupportFeedbackFragment instance, AccountController accountController) {
    instance.accountController = accountController;
  }
}
