/*
 * Dagger factory that hands out AccountController objects from a ControllerModule, rejecting a
 * null result.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.AccountController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideAccountControllerFactory implements Factory<AccountController> {
  private final ControllerModule module;

  public ControllerModule_ProvideAccountControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public AccountController get() {
    return Preconditions.checkNotNull(module.provideAccountController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideAccountControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideAccountControllerFactory(module);
  }

  /**
   * Static variant for callers holding the module directly, skipping the Factory object.
   */
  public static AccountController proxyProvideAccountController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideAccountController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
