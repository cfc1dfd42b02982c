package com.vallenix.android.module;

import com.vallenix.android.service.AccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestServiceModule_ProvideAccountServiceFactory implements Factory<AccountService> {
  private final RestServiceModule module;

  public RestServiceModule_ProvideAccountServiceFactory(RestServiceModule module) {
    this.module = module;
  }

  @Override
  public AccountService get() {
    return Preconditions.checkNotNull(
        module.provideAccountService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestServiceModule_ProvideAccountServiceFactory create(RestServiceModule module) {
    return new RestServiceModule_ProvideAccountServiceFactory(module);
  }

  /**
   * Same null check as get(), against a module passed on each call instead of the stored one.
   */
  public static AccountService proxyProvideAccountService(RestServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAccountService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
