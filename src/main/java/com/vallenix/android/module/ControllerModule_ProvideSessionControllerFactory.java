/*
 * Dagger factory that supplies SessionController from a ControllerModule and rejects null results.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.SessionController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideSessionControllerFactory implements Factory<SessionController> {
  private final ControllerModule module;

  public ControllerModule_ProvideSessionControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public SessionController get() {
    return Preconditions.checkNotNull(module.provideSessionController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideSessionControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideSessionControllerFactory(module);
  }

  /**
   * Static variant for callers holding the module directly, without a factory object.
   */
  public static SessionController proxyProvideSessionController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideSessionController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
