/*
 * Provides one DatabaseHelper per component, built with its no-argument constructor under
 * singleton scope.
 */
package com.vallenix.android.module;

import com.vallenix.android.helper.DatabaseHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DatabaseModule {
    @Singleton
    @Provides
    public DatabaseHelper provideDatabaseHelper() {
        return new DatabaseHelper();
    }
}
