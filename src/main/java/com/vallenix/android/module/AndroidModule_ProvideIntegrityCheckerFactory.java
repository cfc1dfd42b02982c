/*
 * Dagger factory producing IntegrityChecker values by delegating to the wrapped AndroidModule,
 * throwing if the module returns null.
 */
package com.vallenix.android.module;

import com.vallenix.android.database.integrity.base.IntegrityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideIntegrityCheckerFactory implements Factory<IntegrityChecker> {
  private final AndroidModule module;

  public AndroidModule_ProvideIntegrityCheckerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public IntegrityChecker get() {
    return Preconditions.checkNotNull(module.provideIntegrityChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideIntegrityCheckerFactory create(AndroidModule module) {
    return new AndroidModule_ProvideIntegrityCheckerFactory(module);
  }

  /**
   * Static form for callers that already hold a module instance and need no Factory object.
   */
  public static IntegrityChecker proxyProvideIntegrityChecker(AndroidModule instance) {
    return Preconditions.checkNotNull(instance.provideIntegrityChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
