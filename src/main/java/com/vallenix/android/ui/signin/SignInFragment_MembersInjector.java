/*
 * Sets a SignInFragment's injected controllers from five providers given at construction.
 * injectMembers first passes the instance through SyncFragment_MembersInjector for the auth, sync
 * and session controllers. It then sets this class's own auth, job and account controller fields.
 * The static inject methods can also set a single field directly.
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

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<JobController> jobControllerProvider;

  private final Provider<AccountController> accountControllerProvider;

  /**
   * Keeps the providers without calling them; get() is called only when members are injected.
   */
  public SignInFragment_MembersInjector(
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

  public static MembersInjector<SignInFragment> create(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<JobController> jobControllerProvider,
      Provider<AccountController> accountControllerProvider) {
    return new SignInFragment_MembersInjector(
        authControllerProvider,
        syncControllerProvider,
        sessionControllerProvider,
        jobControllerProvider,
        accountControllerProvider);
  }

  /**
   * Each assignment calls get() separately, so the auth controller provider is asked twice: once
   * for the SyncFragment step and once for this class's own field. Whether both calls return the
   * same object depends on that provider.
   */
  @Override
  public void injectMembers(SignInFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(instance, syncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectJobController(instance, jobControllerProvider.get());
    injectAccountController(instance, accountControllerProvider.get());
  }

  /**
   * Writes the package-visible field directly, so it must run after construction and before the
   * fragment uses the controller.
   */
  public static void injectAuthController(
      SignInFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  public static void injectJobController(
      SignInFragment instance, JobController jobController) {
    instance.jobController = jobController;
  }

  public static void injectAccountController(
      SignInFragment instance, AccountController accountController) {
    instance.accountController = accountController;
  }
}
