/*
 * Fills the two @Inject fields of TimeOffApplication from Dagger providers. injectMembers calls
 * get() on each provider at the moment of injection and writes the results straight into the
 * fields, which are package-visible for that reason. The static helpers do the same assignment
 * with a value the caller already holds.
 */
package com.vallenix.android;

import android.app.NotificationManager;

import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeOffApplication_MembersInjector implements MembersInjector<TimeOffApplication> {
  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public TimeOffApplication_MembersInjector(Provider<SessionController> sessionControllerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<TimeOffApplication> create(
      Provider<SessionController> sessionControllerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new TimeOffApplication_MembersInjector(sessionControllerProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(TimeOffApplication instance) {
    // The session controller is assigned before the notification manager, and a new get() is made
    // on every injectMembers call.
    injectSessionController(instance, sessionControllerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectSessionController(TimeOffApplication instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }

  public static void injectNotificationManager(TimeOffApplication instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
