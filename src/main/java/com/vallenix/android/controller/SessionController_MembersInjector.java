/*
 * Dagger member injector that sets SessionController's sharedPreferences field from a provider.
 * injectMembers fetches one instance per call and hands it to the static setter, which assigns the
 * field.
 */
package com.vallenix.android.controller;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionController_MembersInjector implements MembersInjector<SessionController> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SessionController_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SessionController> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SessionController_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SessionController instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SessionController instance,
      SharedPreferences sharedPreferences) {
    // Assigns the package-private field directly, which works because this class shares
    // SessionController's package.
    instance.sharedPreferences = sharedPreferences;
  }
}
