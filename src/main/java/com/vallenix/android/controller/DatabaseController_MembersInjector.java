/*
 * Fills the session controller field of any DatabaseController, asking the Provider for a value on
 * each injectMembers call. The static injectSessionController is the one place that writes this
 * field. Each subclass injector here calls it before it sets any field of its own.
 */
package com.vallenix.android.controller;

import com.vallenix.android.model.DataBaseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseController_MembersInjector<D extends DataBaseModel> implements MembersInjector<DatabaseController<D>> {
  private final Provider<SessionController> sessionControllerProvider;

  public DatabaseController_MembersInjector(Provider<SessionController> sessionControllerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static <D extends DataBaseModel> MembersInjector<DatabaseController<D>> create(Provider<SessionController> sessionControllerProvider) {
    return new DatabaseController_MembersInjector<D>(sessionControllerProvider);
  }

  @Override
  public void injectMembers(DatabaseController<D> instance) {
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static <D extends DataBaseModel> void injectSessionController(DatabaseController<D> instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
