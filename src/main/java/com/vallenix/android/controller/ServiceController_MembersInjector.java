/*
 * Injects the three fields of ServiceController in this order: error helper, auth controller,
 * session controller. Each value is taken from its Provider on every injectMembers call. This
 * session controller field belongs to ServiceController and is separate from the one
 * DatabaseController_MembersInjector fills.
 */
package com.vallenix.android.controller;

import com.vallenix.android.helper.GeneralErrorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceController_MembersInjector implements MembersInjector<ServiceController> {
  private final Provider<GeneralErrorHelper> generalErrorHelperProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public ServiceController_MembersInjector(
      Provider<GeneralErrorHelper> generalErrorHelperProvider,
      Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.generalErrorHelperProvider = generalErrorHelperProvider;
    this.authControllerProvider = authControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Builds an injector that holds the three Providers; no value is fetched until injectMembers
   * runs.
   */
  public static MembersInjector<ServiceController> create(
      Provider<GeneralErrorHelper> generalErrorHelperProvider,
      Provider<AuthController> authControllerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new ServiceController_MembersInjector(generalErrorHelperProvider, authControllerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(ServiceController instance) {
    instance.generalErrorHelper = generalErrorHelperProvider.get();
    instance.authController = authControllerProvider.get();
    instance.sessionController = sessionControllerProvider.get();
  }

  /**
   * Each static inject method sets one field alone and leaves the other two as they are.
   */
  public static void injectGeneralErrorHelper(ServiceController instance, GeneralErrorHelper generalErrorHelper) {
    instance.generalErrorHelper = generalErrorHelper;
  }

  public static void injectAuthController(ServiceController instance, AuthController authController) {
    instance.authController = authController;
  }

  public static void injectSessionController(ServiceController instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
