/*
 * Supplies AddAccountFragment's session controller for Dagger. injectMembers takes a value from
 * the provider on each call and passes it to the static injectSessionController, which writes the
 * package-private field directly.
 */
package com.vallenix.android.ui.profile.addaccount;

import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAccountFragment_MembersInjector implements MembersInjector<AddAccountFragment> {
  private final Provider<SessionController> sessionControllerProvider;

  public AddAccountFragment_MembersInjector(
      Provider<SessionController> sessionControllerProvider) {  
      this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<AddAccountFragment> create(
      Provider<SessionController> sessionControllerProvider) {  
    return new AddAccountFragment_MembersInjector(sessionControllerProvider);
  }

  @Override
  public void injectMembers(AddAccountFragment instance) {  
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * Because it is static, it can set the field from a controller the caller already holds, without
   * a provider or an injector instance.
   */
  public static void injectSessionController(AddAccountFragment instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
