/*
 * Dagger factory providing TimeOffController from a ControllerModule, with a null check on the
 * result.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.TimeOffController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideTimeOffControllerFactory implements Factory<TimeOffController> {
  private final ControllerModule module;

  public ControllerModule_ProvideTimeOffControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public TimeOffController get() {
    return Preconditions.checkNotNull(module.provideTimeOffController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideTimeOffControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideTimeOffControllerFactory(module);
  }

  /**
   * Static counterpart for callers that already have the module instance.
   */
  public static TimeOffController proxyProvideTimeOffController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideTimeOffController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
