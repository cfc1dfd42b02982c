/*
 * Injects SettingsActivity by filling the AccountController and SessionController fields it
 * inherits from BaseAppCompatActivity. It delegates to that class's injector with a fresh get()
 * from each provider. No field of SettingsActivity itself is set here.
 */
package com.vallenix.android.ui;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public SettingsActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Does the same as the constructor: both only store the two providers, and nothing is fetched
   * from them until injectMembers runs.
   */
  public static MembersInjector<SettingsActivity> create(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
    return new SettingsActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
