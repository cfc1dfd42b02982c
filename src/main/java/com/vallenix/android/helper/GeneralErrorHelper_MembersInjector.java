/*
 * Fills the three fields of a GeneralErrorHelper from three providers. injectMembers asks each
 * provider for a value at call time and assigns it to the matching field. The static inject
 * methods set one field each and can be used on their own, and create is a factory that does the
 * same as the constructor.
 */
package com.vallenix.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GeneralErrorHelper_MembersInjector implements MembersInjector<GeneralErrorHelper> {
  // Each provider is queried on every injectMembers call, not once at construction, so the
  // provider decides whether values are shared.
  private final Provider<Context> applicationContextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public GeneralErrorHelper_MembersInjector(Provider<Context> applicationContextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<GeneralErrorHelper> create(
      Provider<Context> applicationContextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new GeneralErrorHelper_MembersInjector(applicationContextProvider, sharedPreferencesProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(GeneralErrorHelper instance) {
    // The fields are set in this order: context, preferences, then session controller. Each is
    // assigned directly, so the helper's fields must be non-private.
    injectApplicationContext(instance, applicationContextProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectApplicationContext(GeneralErrorHelper instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectSharedPreferences(GeneralErrorHelper instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSessionController(GeneralErrorHelper instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
