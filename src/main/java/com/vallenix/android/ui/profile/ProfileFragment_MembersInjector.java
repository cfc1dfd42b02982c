/*
 * Sets ProfileFragment's injected controllers. injectMembers takes one instance from each provider
 * per call and stores it through the static inject methods. create is the factory used to build
 * the injector, and the static methods can also set a single field on their own.
 */
package com.vallenix.android.ui.profile;

import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public ProfileFragment_MembersInjector(
      Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.authControllerProvider = authControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new ProfileFragment_MembersInjector(authControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectAuthController(instance, authControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectAuthController(
      ProfileFragment instance, AuthController authController) {
    // Writes the field directly, which requires it to be non-private and in the same package as
    // this class.
    instance.authController = authController;
  }

  public static void injectSessionController(
      ProfileFragment instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
