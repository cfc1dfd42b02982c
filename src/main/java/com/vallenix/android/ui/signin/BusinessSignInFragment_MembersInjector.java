/*
 * Sets five controllers on a BusinessSignInFragment, each from its own Provider given to the
 * constructor or to the equivalent static create(). injectMembers() first fills the members
 * handled by SyncFragment_MembersInjector (auth, sync, session). It then fills those handled by
 * SignInFragment_MembersInjector (auth, job, account).
 */
package com.vallenix.android.ui.signin;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.ui.sync.SyncFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessSignInFragment_MembersInjector
    implements MembersInjector<BusinessSignInFragment> {
  /**
   * Read twice per injection: once for the SyncFragment-level auth member and once for the
   * SignInFragment-level one.
   */
  private final Provider<AuthController> authControllerProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<JobController> jobControllerProvider;

  private final Provider<AccountController> accountControllerProvider;

  /**
   * Only stores the Providers. Nothing is resolved until injectMembers() calls get().
   */
  public BusinessSignInFragment_MembersInjector(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<JobController> jobControllerProvider,
      Provider<AccountController> accountControllerProvider) {
    this.authControllerProvider = authControllerProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.jobControllerProvider = jobControllerProvider;
    this.accountControllerProvider = accountControllerProvider;
  }

  public static MembersInjector<BusinessSignInFragment> create(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<JobController> jobControllerProvider,
      Provider<AccountController> accountControllerProvider) {
    return new BusinessSignInFragment_MembersInjector(
        authControllerProvider,
        syncControllerProvider,
        sessionControllerProvider,
        jobControllerProvider,
        accountControllerProvider);
  }

  @Override
  public void injectMembers(BusinessSignInFragment instance) {
    // Each get() is a separate call, so whether both auth members receive the same instance
    // depends on how the Provider is scoped.
    SyncFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(instance, syncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
    // Runs after the SyncFragment-level setters. If both write the same field, this value is the
    // one that remains.
    SignInFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    SignInFragment_MembersInjector.injectJobController(instance, jobControllerProvider.get());
    SignInFragment_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
  }
}
