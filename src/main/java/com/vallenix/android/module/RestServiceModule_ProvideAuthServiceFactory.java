/*
 * Supplies the AuthService held by a RestServiceModule: get() and the static proxy method both
 * call provideAuthService and throw a NullPointerException with the shown message on a null
 * result, and create wraps the constructor.
 */
package com.vallenix.android.module;

import com.vallenix.android.service.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestServiceModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final RestServiceModule module;

  public RestServiceModule_ProvideAuthServiceFactory(RestServiceModule module) {
    this.module = module;
  }

  @Override
  public AuthService get() {
    return Preconditions.checkNotNull(
        module.provideAuthService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestServiceModule_ProvideAuthServiceFactory create(RestServiceModule module) {
    return new RestServiceModule_ProvideAuthServiceFactory(module);
  }

  /**
   * Same null check as get(), against a module passed on each call instead of the stored one.
   */
  public static AuthService proxyProvideAuthService(RestServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAuthService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
