/*
 * Dagger member injector for SignUpFragment that holds one Provider per controller. injectMembers
 * first fills the parent-class fields through SyncFragment_MembersInjector's injectAuthController,
 * injectSyncController and injectSessionController, then this class's four fields. Every get() is
 * a separate call, so session and auth controllers are each requested twice per instance. Whether
 * the two results are the same object depends on each provider's scope. The static inject methods
 * each assign one field and can be used on their own.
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

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<JobController> jobControllerProvider;

  public SignUpFragment_MembersInjector(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<JobController> jobControllerProvider) {
    this.authControllerProvider = authControllerProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.jobControllerProvider = jobControllerProvider;
  }

  /**
   * Factory with the same parameter order as the constructor. Callers must pass the providers in
   * exactly that order.
   */
  public static MembersInjector<SignUpFragment> create(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<JobController> jobControllerProvider) {
    return new SignUpFragment_MembersInjector(
        authControllerProvider,
        syncControllerProvider,
        sessionControllerProvider,
        accountControllerProvider,
        jobControllerProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // Parent-class fields are filled before the fields of this class.
    SyncFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(instance, syncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    // A second get() on the same provider fills the subclass's own sessionController. An unscoped
    // provider hands back a different instance here.
    injectSessionController(instance, sessionControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectAccountController(instance, accountControllerProvider.get());
    injectJobController(instance, jobControllerProvider.get());
  }

  public static void injectSessionController(
      SignUpFragment instance, SessionController sessionController) {
    // This direct assignment works because the field in SignUpFragment has package access and this
    // class is in the same package.
    instance.sessionController = sessionController;
  }

  public static void injectAuthController(
      SignUpFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  public static void injectAccountController(
      SignUpFragment instance, AccountController accountController) {
    instance.accountController = accountController;
  }

  public static void injectJobController(
      SignUpFragment instance, JobController jobController) {
    instance.jobController = jobController;
  }
}
