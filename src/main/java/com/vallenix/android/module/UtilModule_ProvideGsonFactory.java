/*
 * Supplies UtilModule's Gson to Dagger. Each get() calls module.provideGson() again, and
 * Preconditions.checkNotNull turns a null result into a NullPointerException with the given
 * message.
 */
package com.vallenix.android.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideGsonFactory implements Factory<Gson> {
  private final UtilModule module;

  public UtilModule_ProvideGsonFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UtilModule_ProvideGsonFactory create(UtilModule module) {
    return new UtilModule_ProvideGsonFactory(module);
  }

  /**
   * Does the same as get() for a module instance passed in by the caller.
   */
  public static Gson proxyProvideGson(UtilModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
