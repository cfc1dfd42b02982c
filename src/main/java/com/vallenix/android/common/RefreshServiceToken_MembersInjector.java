/*
 * Fills the injected AuthController and SessionController fields of RefreshServiceToken from
 * providers. injectMembers takes a value from each provider when it runs and assigns it directly
 * to the field, which is why those fields are package-visible. The static methods do the same
 * assignment for a value the caller already holds.
 */
package com.vallenix.android.common;

import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshServiceToken_MembersInjector implements MembersInjector<RefreshServiceToken> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public RefreshServiceToken_MembersInjector(Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.authControllerProvider = authControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<RefreshServiceToken> create(
      Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new RefreshServiceToken_MembersInjector(authControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(RefreshServiceToken instance) {
    // The auth controller is set first; neither value is checked for null.
    injectAuthController(instance, authControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectAuthController(RefreshServiceToken instance,
      AuthController authController) {
    instance.authController = authController;
  }

  public static void injectSessionController(RefreshServiceToken instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
