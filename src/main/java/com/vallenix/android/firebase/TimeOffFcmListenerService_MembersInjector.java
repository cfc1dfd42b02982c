/*
 * Sets the five injected fields of TimeOffFcmListenerService from five providers. injectMembers
 * calls each provider's get() in a fixed order: gson, notification manager, time off controller,
 * session controller, then sync controller. Each result is written into the service through a
 * static helper, and the helpers can also be called one at a time. create is a static factory that
 * builds the same injector as the constructor. The direct field writes compile only because the
 * service fields are package-private and this class is in the same package.
 */
package com.vallenix.android.firebase;

import android.app.NotificationManager;

import com.google.gson.Gson;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.controller.TimeOffController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeOffFcmListenerService_MembersInjector implements MembersInjector<TimeOffFcmListenerService> {
  private final Provider<Gson> gsonProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<TimeOffController> timeOffControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<SyncController> syncControllerProvider;

  /**
   * The providers are only stored here, so no dependency is resolved until injectMembers runs.
   */
  public TimeOffFcmListenerService_MembersInjector(Provider<Gson> gsonProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<TimeOffController> timeOffControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<SyncController> syncControllerProvider) {
    this.gsonProvider = gsonProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.timeOffControllerProvider = timeOffControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.syncControllerProvider = syncControllerProvider;
  }

  public static MembersInjector<TimeOffFcmListenerService> create(Provider<Gson> gsonProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<TimeOffController> timeOffControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<SyncController> syncControllerProvider) {
    return new TimeOffFcmListenerService_MembersInjector(gsonProvider, notificationManagerProvider, timeOffControllerProvider, sessionControllerProvider, syncControllerProvider);
  }

  /**
   * If one provider's get() throws, the fields assigned before it keep their values and the later
   * ones stay null.
   */
  @Override
  public void injectMembers(TimeOffFcmListenerService instance) {
    injectGson(instance, gsonProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectTimeOffController(instance, timeOffControllerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
    injectSyncController(instance, syncControllerProvider.get());
  }

  public static void injectGson(TimeOffFcmListenerService instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * A null manager is stored as given; the service checks for null before posting a notification.
   */
  public static void injectNotificationManager(TimeOffFcmListenerService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectTimeOffController(TimeOffFcmListenerService instance,
      TimeOffController timeOffController) {
    instance.timeOffController = timeOffController;
  }

  public static void injectSessionController(TimeOffFcmListenerService instance,
      SessionController sessionController) {
    instance.sessionController = sessionController;
  }

  public static void injectSyncController(TimeOffFcmListenerService instance,
      SyncController syncController) {
    instance.syncController = syncController;
  }
}
