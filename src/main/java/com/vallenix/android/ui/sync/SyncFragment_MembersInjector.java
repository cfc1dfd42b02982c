/*
 * Fills the three injected controller fields of a SyncFragment from Dagger providers. create wraps
 * the providers in an injector, and injectMembers takes one instance from each provider and
 * assigns it. Subclass injectors, such as the one for LeaveTypeInformationFragment, call the
 * static inject methods directly, so fields declared on SyncFragment are set the same way for
 * every subclass.
 */
package com.vallenix.android.ui.sync;

import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncFragment_MembersInjector implements MembersInjector<SyncFragment> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public SyncFragment_MembersInjector(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.authControllerProvider = authControllerProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<SyncFragment> create(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new SyncFragment_MembersInjector(
        authControllerProvider, syncControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(SyncFragment instance) {
    // Each call takes a value from every provider at injection time, so the provider's scoping
    // decides whether instances are shared between fragments.
    injectAuthController(instance, authControllerProvider.get());
    injectSyncController(instance, syncControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * A direct field write needs the target field to be visible from this package, which is why
   * SyncFragment leaves it non-private.
   */
  public static void injectAuthController(
      SyncFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  public static void injectSyncController(
      SyncFragment instance, SyncController syncController) {
    instance.syncController = syncController;
  }

  public static void injectSessionController(
      SyncFragment instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
