/*
 * Dagger factory adapting ControllerModule.provideLeaveTypeController to the Factory interface,
 * throwing on a null result.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.LeaveTypeController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideLeaveTypeControllerFactory implements Factory<LeaveTypeController> {
  private final ControllerModule module;

  public ControllerModule_ProvideLeaveTypeControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public LeaveTypeController get() {
    return Preconditions.checkNotNull(module.provideLeaveTypeController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideLeaveTypeControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideLeaveTypeControllerFactory(module);
  }

  /**
   * Static path with the same null check, taking the module as an argument.
   */
  public static LeaveTypeController proxyProvideLeaveTypeController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideLeaveTypeController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
