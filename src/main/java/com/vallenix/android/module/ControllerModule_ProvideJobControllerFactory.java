/*
 * Dagger factory that obtains JobController objects from a ControllerModule and refuses null.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.JobController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideJobControllerFactory implements Factory<JobController> {
  private final ControllerModule module;

  public ControllerModule_ProvideJobControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public JobController get() {
    return Preconditions.checkNotNull(module.provideJobController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideJobControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideJobControllerFactory(module);
  }

  /**
   * Static shortcut for the same provision when no factory object is wanted.
   */
  public static JobController proxyProvideJobController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideJobController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
