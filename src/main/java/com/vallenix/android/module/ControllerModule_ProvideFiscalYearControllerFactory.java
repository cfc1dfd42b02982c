/*
 * Dagger factory exposing FiscalYearController through the Factory interface, backed by the
 * ControllerModule given to its constructor or to create.
 */
package com.vallenix.android.module;

import com.vallenix.android.controller.FiscalYearController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideFiscalYearControllerFactory implements Factory<FiscalYearController> {
  private final ControllerModule module;

  public ControllerModule_ProvideFiscalYearControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public FiscalYearController get() {
    return Preconditions.checkNotNull(module.provideFiscalYearController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideFiscalYearControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideFiscalYearControllerFactory(module);
  }

  /**
   * Static counterpart that needs only a module instance.
   */
  public static FiscalYearController proxyProvideFiscalYearController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideFiscalYearController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
