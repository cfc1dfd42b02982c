/*
 * Dagger factory wrapping DatabaseModule.provideDatabaseHelper, throwing with the quoted message
 * if the module returns null.
 */
package com.vallenix.android.module;

import com.vallenix.android.helper.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseHelperFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    return Preconditions.checkNotNull(module.provideDatabaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideDatabaseHelperFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseHelperFactory(module);
  }

  /**
   * Static form taking the module directly.
   */
  public static DatabaseHelper proxyProvideDatabaseHelper(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideDatabaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
