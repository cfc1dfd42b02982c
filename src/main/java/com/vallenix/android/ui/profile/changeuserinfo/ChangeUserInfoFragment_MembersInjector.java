/*
 * Fills the four controller fields of a ChangeUserInfoFragment from providers. injectMembers first
 * runs the SyncFragment helpers for the auth, sync and session controllers, then sets this
 * fragment's own four fields through the static helpers below. Each of those steps asks its
 * provider for a value at that moment.
 */
package com.vallenix.android.ui.profile.changeuserinfo;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.ui.sync.SyncFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeUserInfoFragment_MembersInjector
    implements MembersInjector<ChangeUserInfoFragment> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<AccountController> accountControllerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public ChangeUserInfoFragment_MembersInjector(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountController> accountControllerProvider) {
    this.authControllerProvider = authControllerProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.accountControllerProvider = accountControllerProvider;
  }

  public static MembersInjector<ChangeUserInfoFragment> create(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<AccountController> accountControllerProvider) {
    return new ChangeUserInfoFragment_MembersInjector(
        authControllerProvider,
        syncControllerProvider,
        sessionControllerProvider,
        accountControllerProvider);
  }

  @Override
  public void injectMembers(ChangeUserInfoFragment instance) {
    // The superclass fields are set first. The auth, sync and session providers are then asked
    // again for this fragment's own fields, so each pair of fields holds the same object only if
    // the provider returns the same instance each time.
    SyncFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(instance, syncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    // The account controller has no SyncFragment step, so only this fragment's field receives it.
    injectAccountController(instance, accountControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
    injectSyncController(instance, syncControllerProvider.get());
  }

  /**
   * Each static helper writes one package-visible field directly and passes the given value on
   * unchecked, null included.
   */
  public static void injectAccountController(
      ChangeUserInfoFragment instance, AccountController accountController) {
    instance.accountController = accountController;
  }

  public static void injectAuthController(
      ChangeUserInfoFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  public static void injectSessionController(
      ChangeUserInfoFragment instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }

  public static void injectSyncController(
      ChangeUserInfoFragment instance, SyncController syncController) {
    instance.syncController = syncController;
  }
}
