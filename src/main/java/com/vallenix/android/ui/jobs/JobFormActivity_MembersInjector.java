/*
 * Dagger injector for JobFormActivity that sets the account and session controllers declared on
 * its base activity, passing the field writes to BaseAppCompatActivity_MembersInjector.
 */
package com.vallenix.android.ui.jobs;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobFormActivity_MembersInjector
    implements MembersInjector<JobFormActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public JobFormActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<JobFormActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new JobFormActivity_MembersInjector(
        accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(JobFormActivity instance) {
    // Each provider is asked once per call, account first and then session; jobToEdit is not set
    // here and comes from the extra injector.
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
  }
}
