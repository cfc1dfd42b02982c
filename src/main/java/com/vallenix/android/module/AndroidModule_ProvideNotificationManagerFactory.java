/*
 * Dagger factory for NotificationManager: get() first pulls a Context from the injected provider,
 * then passes it to AndroidModule.provideNotificationManager, throwing if the module returns null.
 * Nothing is stored beyond the module and provider, so each get() repeats both calls.
 */
package com.vallenix.android.module;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return Preconditions.checkNotNull(module.provideNotificationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideNotificationManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  /**
   * Takes the Context directly instead of through a Provider, with the same null check as get().
   */
  public static NotificationManager proxyProvideNotificationManager(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
