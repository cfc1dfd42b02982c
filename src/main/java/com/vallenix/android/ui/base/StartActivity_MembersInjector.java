/*
 * Dagger members injector for StartActivity. Each injectMembers call takes one AccountController
 * and one Branch from their providers and assigns them to the package-visible fields through
 * public static setters.
 */
package com.vallenix.android.ui.base;

import com.vallenix.android.controller.AccountController;

import dagger.MembersInjector;

import io.branch.referral.Branch;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<Branch> branchProvider;

  public StartActivity_MembersInjector(Provider<AccountController> accountControllerProvider,
      Provider<Branch> branchProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.branchProvider = branchProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<AccountController> accountControllerProvider, Provider<Branch> branchProvider) {
    return new StartActivity_MembersInjector(accountControllerProvider, branchProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    injectAccountController(instance, accountControllerProvider.get());
    // Branch must be set before onStart, which uses it on the path where FIRST_LAUNCH is not yet
    // done.
    injectBranch(instance, branchProvider.get());
  }

  public static void injectAccountController(StartActivity instance,
      AccountController accountController) {
    instance.accountController = accountController;
  }

  public static void injectBranch(StartActivity instance, Branch branch) {
    instance.branch = branch;
  }
}
