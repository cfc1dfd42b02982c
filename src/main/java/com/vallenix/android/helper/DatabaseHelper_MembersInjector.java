/*
 * Dagger's member injector for DatabaseHelper. injectMembers takes one SessionController from the
 * provider and stores it in the instance's field. The static injectSessionController does the same
 * assignment with a value the caller supplies, and create only wraps a provider.
 */
package com.vallenix.android.helper;

import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseHelper_MembersInjector implements MembersInjector<DatabaseHelper> {
  private final Provider<SessionController> sessionControllerProvider;

  public DatabaseHelper_MembersInjector(Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<DatabaseHelper> create(
      Provider<SessionController> sessionControllerProvider) {
    return new DatabaseHelper_MembersInjector(sessionControllerProvider);
  }

  @Override
  public void injectMembers(DatabaseHelper instance) {
    // Calls get on each injection, so whether instances share one controller depends on the
    // provider.
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectSessionController(DatabaseHelper instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
