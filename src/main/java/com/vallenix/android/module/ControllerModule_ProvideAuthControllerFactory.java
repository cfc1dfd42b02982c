/*
 * Dagger factory that turns ControllerModule.provideAuthController into a Factory, failing fast on
 * null.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.AuthController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideAuthControllerFactory implements Factory<AuthController> {
  private final ControllerModule module;

  public ControllerModule_ProvideAuthControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public AuthController get() {
    return Preconditions.checkNotNull(module.provideAuthController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideAuthControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideAuthControllerFactory(module);
  }

  /**
   * Same call and null check without creating a factory instance.
   */
  public static AuthController proxyProvideAuthController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
