/*
 * Sets the SessionController on a UseTimeOffFragment. injectMembers gets one from the provider and
 * assigns it through the static injectSessionController, which writes the package-private field
 * directly and can also be called on its own.
 */
package com.vallenix.android.ui.timeoffs;

import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseTimeOffFragment_MembersInjector implements MembersInjector<UseTimeOffFragment> {
  private final Provider<SessionController> sessionControllerProvider;

  public UseTimeOffFragment_MembersInjector(
      Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<UseTimeOffFragment> create(
      Provider<SessionController> sessionControllerProvider) {
    return new UseTimeOffFragment_MembersInjector(sessionControllerProvider);
  }

  @Override
  public void injectMembers(UseTimeOffFragment instance) {
    // Provider.get() runs on each injection, so its scoping decides whether fragments share a
    // controller.
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectSessionController(UseTimeOffFragment instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
