/*
 * Dagger factory wrapping ControllerModule.provideDeleteEntityController, throwing a
 * NullPointerException with the quoted message when the provider yields null.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.DeleteEntityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideDeleteEntityControllerFactory implements Factory<DeleteEntityController> {
  private final ControllerModule module;

  public ControllerModule_ProvideDeleteEntityControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public DeleteEntityController get() {
    return Preconditions.checkNotNull(module.provideDeleteEntityController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideDeleteEntityControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideDeleteEntityControllerFactory(module);
  }

  /**
   * Static entry point doing the same work for a caller that already has the module.
   */
  public static DeleteEntityController proxyProvideDeleteEntityController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideDeleteEntityController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
