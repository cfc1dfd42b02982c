/*
 * Supplies the controllers RequestTimeOffFragment needs. The three inherited from SyncFragment are
 * set first through its static helpers, then the fragment's own timeOffController and
 * sessionController. Each dependency is taken from its provider on every injectMembers call.
 */
package com.vallenix.android.ui.timeoffs;

import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.controller.TimeOffController;
import com.vallenix.android.ui.sync.SyncFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestTimeOffFragment_MembersInjector implements MembersInjector<RequestTimeOffFragment> {
  private final Provider<AuthController> authControllerProvider;
  private final Provider<SyncController> syncControllerProvider;
  private final Provider<SessionController> sessionControllerProvider;
  private final Provider<TimeOffController> timeOffControllerProvider;

  /**
   * Providers are only stored here; nothing is resolved until injectMembers.
   */
  public RequestTimeOffFragment_MembersInjector(Provider<AuthController> authControllerProvider, Provider<SyncController> syncControllerProvider, Provider<SessionController> sessionControllerProvider, Provider<TimeOffController> timeOffControllerProvider) {
    this.authControllerProvider = authControllerProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.timeOffControllerProvider = timeOffControllerProvider;
  }

  public static MembersInjector<RequestTimeOffFragment> create(Provider<AuthController> authControllerProvider, Provider<SyncController> syncControllerProvider, Provider<SessionController> sessionControllerProvider, Provider<TimeOffController> timeOffControllerProvider) {
    return new RequestTimeOffFragment_MembersInjector(authControllerProvider, syncControllerProvider, sessionControllerProvider, timeOffControllerProvider);
  }

  @Override
  public void injectMembers(RequestTimeOffFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(instance, syncControllerProvider.get());
    // sessionControllerProvider.get() is called twice, once for the SyncFragment field and once
    // for the fragment's own field; the two hold the same object only if the provider returns the
    // same instance.
    SyncFragment_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    injectTimeOffController(instance, timeOffControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectTimeOffController(RequestTimeOffFragment instance, TimeOffController timeOffController) {
    instance.timeOffController = timeOffController;
  }

  public static void injectSessionController(RequestTimeOffFragment instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
