/*
 * Dagger factory for GeneralErrorHelper, delegating to the wrapped GeneralErrorHelperModule and
 * throwing if the result is null.
 */
package com.vallenix.android.module;

import com.vallenix.android.helper.GeneralErrorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralErrorHelperModule_ProvideGeneralErrorHelperFactory implements Factory<GeneralErrorHelper> {
  private final GeneralErrorHelperModule module;

  public GeneralErrorHelperModule_ProvideGeneralErrorHelperFactory(GeneralErrorHelperModule module) {
    this.module = module;
  }

  @Override
  public GeneralErrorHelper get() {
    return Preconditions.checkNotNull(module.provideGeneralErrorHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GeneralErrorHelperModule_ProvideGeneralErrorHelperFactory create(GeneralErrorHelperModule module) {
    return new GeneralErrorHelperModule_ProvideGeneralErrorHelperFactory(module);
  }

  /**
   * Static form that takes the module directly; it reaches the same shared helper.
   */
  public static GeneralErrorHelper proxyProvideGeneralErrorHelper(GeneralErrorHelperModule instance) {
    return Preconditions.checkNotNull(instance.provideGeneralErrorHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
