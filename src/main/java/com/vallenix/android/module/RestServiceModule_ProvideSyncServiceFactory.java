/*
 * Supplies the SyncService held by a RestServiceModule: get() and the static proxy method both
 * call provideSyncService and throw a NullPointerException with the shown message on a null
 * result, and create wraps the constructor.
 */
package com.vallenix.android.module;

import com.vallenix.android.service.SyncService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestServiceModule_ProvideSyncServiceFactory implements Factory<SyncService> {
  private final RestServiceModule module;

  public RestServiceModule_ProvideSyncServiceFactory(RestServiceModule module) {
    this.module = module;
  }

  @Override
  public SyncService get() {
    return Preconditions.checkNotNull(
        module.provideSyncService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestServiceModule_ProvideSyncServiceFactory create(RestServiceModule module) {
    return new RestServiceModule_ProvideSyncServiceFactory(module);
  }

  /**
   * Same null check as get(), against a module passed on each call instead of the stored one.
   */
  public static SyncService proxyProvideSyncService(RestServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSyncService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
