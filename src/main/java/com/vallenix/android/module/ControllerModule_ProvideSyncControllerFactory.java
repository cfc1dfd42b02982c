/*
 * Dagger factory for SyncController, delegating to the ControllerModule it wraps and failing on
 * null.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.SyncController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideSyncControllerFactory implements Factory<SyncController> {
  private final ControllerModule module;

  public ControllerModule_ProvideSyncControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public SyncController get() {
    return Preconditions.checkNotNull(module.provideSyncController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideSyncControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideSyncControllerFactory(module);
  }

  /**
   * Same provision as a static call on a given module.
   */
  public static SyncController proxyProvideSyncController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideSyncController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
