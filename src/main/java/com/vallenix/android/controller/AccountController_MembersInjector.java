/*
 * Fills the injected fields of an AccountController from five providers. The constructor and
 * create only store the providers; nothing is resolved until injectMembers. injectMembers first
 * sets the three fields ServiceController declares through ServiceController_MembersInjector, then
 * the four AccountController declares itself. authControllerProvider and sessionControllerProvider
 * are each asked twice, once per same-named field, so whether both fields share one instance
 * depends on the provider's scope.
 */
package com.vallenix.android.controller;

import com.vallenix.android.helper.GeneralErrorHelper;
import com.vallenix.android.service.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountController_MembersInjector implements MembersInjector<AccountController> {
  /**
   * Feeds only a ServiceController field; AccountController declares no field of this type itself.
   */
  private final Provider<GeneralErrorHelper> generalErrorHelperProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<SyncController> syncControllerProvider;

  public AccountController_MembersInjector(
      Provider<GeneralErrorHelper> generalErrorHelperProvider,
      Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<SyncController> syncControllerProvider) {
    this.generalErrorHelperProvider = generalErrorHelperProvider;
    this.authControllerProvider = authControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.syncControllerProvider = syncControllerProvider;
  }

  /**
   * Same as the constructor, but returned through the MembersInjector interface.
   */
  public static MembersInjector<AccountController> create(
      Provider<GeneralErrorHelper> generalErrorHelperProvider,
      Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<SyncController> syncControllerProvider) {
    return new AccountController_MembersInjector(
        generalErrorHelperProvider,
        authControllerProvider,
        sessionControllerProvider,
        accountServiceProvider,
        syncControllerProvider);
  }

  /**
   * Calls every provider on each invocation and overwrites any values already in the fields.
   */
  @Override
  public void injectMembers(AccountController instance) {
    ServiceController_MembersInjector.injectGeneralErrorHelper(
        instance, generalErrorHelperProvider.get());
    ServiceController_MembersInjector.injectAuthController(
        instance, authControllerProvider.get());
    ServiceController_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
    instance.accountService = accountServiceProvider.get();
    instance.authController = authControllerProvider.get();
    instance.sessionController = sessionControllerProvider.get();
    instance.syncController = syncControllerProvider.get();
  }

  /**
   * Each static inject method sets one AccountController field directly and touches no
   * ServiceController field.
   */
  public static void injectAccountService(
      AccountController instance, AccountService accountService) {
    instance.accountService = accountService;
  }

  /**
   * Sets only AccountController's own field. The ServiceController field of the same name is set
   * through ServiceController_MembersInjector.
   */
  public static void injectAuthController(
      AccountController instance, AuthController authController) {
    instance.authController = authController;
  }

  public static void injectSessionController(
      AccountController instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }

  public static void injectSyncController(
      AccountController instance, SyncController syncController) {
    instance.syncController = syncController;
  }
}
