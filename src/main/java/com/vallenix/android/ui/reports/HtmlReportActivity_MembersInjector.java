/*
 * Gives HtmlReportActivity an AccountController and a SessionController through Dagger. create
 * wraps the two providers, and injectMembers takes one value from each and passes it to the base
 * activity injector's static setters. The activity class itself declares no injected fields, so
 * only the two inherited members are set here.
 */
package com.vallenix.android.ui.reports;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HtmlReportActivity_MembersInjector implements MembersInjector<HtmlReportActivity> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public HtmlReportActivity_MembersInjector(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<HtmlReportActivity> create(
      Provider<AccountController> accountControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new HtmlReportActivity_MembersInjector(
        accountControllerProvider, sessionControllerProvider);
  }

  /**
   * The account controller is set before the session controller. get() is called on every
   * injection, so the providers' scoping decides whether instances are shared.
   */
  @Override
  public void injectMembers(HtmlReportActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, accountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
  }
}
