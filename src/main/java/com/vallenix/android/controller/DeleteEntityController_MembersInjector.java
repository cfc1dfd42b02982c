/*
 * Injects the session controller inherited from DatabaseController into a DeleteEntityController.
 * injectMembers takes a value from the Provider on each call and passes it to
 * DatabaseController_MembersInjector.injectSessionController instead of writing the field itself.
 */
package com.vallenix.android.controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteEntityController_MembersInjector implements MembersInjector<DeleteEntityController> {
  private final Provider<SessionController> sessionControllerProvider;

  public DeleteEntityController_MembersInjector(Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<DeleteEntityController> create(Provider<SessionController> sessionControllerProvider) {
    return new DeleteEntityController_MembersInjector(sessionControllerProvider);
  }

  @Override
  public void injectMembers(DeleteEntityController instance) {
    DatabaseController_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
  }
}
