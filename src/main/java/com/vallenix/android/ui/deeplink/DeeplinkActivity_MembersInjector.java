/*
 * Dagger members injector for DeeplinkActivity, with one provider per injected field.
 * injectMembers takes a value from each provider and writes it into the activity. The two
 * base-class fields go through BaseAppCompatActivity's injector, then Branch is set here.
 */
package com.vallenix.android.ui.deeplink;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import io.branch.referral.Branch;

import javax.inject.Provider;

public final class DeeplinkActivity_MembersInjector implements MembersInjector<DeeplinkActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<Branch> branchProvider;

  public DeeplinkActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<Branch> branchProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.branchProvider = branchProvider;
  }

  public static MembersInjector<DeeplinkActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<Branch> branchProvider) {
    return new DeeplinkActivity_MembersInjector(
        accountControllerProvider, sessionControllerProvider, branchProvider);
  }

  /**
   * Must run before onStart, since onStart uses branch. The base-class fields are injected first,
   * then branch.
   */
  @Override
  public void injectMembers(DeeplinkActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
    injectBranch(instance, branchProvider.get());
  }

  /**
   * Writes the field directly. This works only because DeeplinkActivity.branch is not private and
   * both classes share a package.
   */
  public static void injectBranch(DeeplinkActivity instance, Branch branch) {
    instance.branch = branch;
  }
}
