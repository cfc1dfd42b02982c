/*
 * Fills ReportsGenerationFragment's three @Inject fields for Dagger. injectMembers asks each
 * Provider for a value in turn (job controller, notification manager, session controller) and
 * writes it straight into the package-visible field. The static inject methods each set one field
 * for callers that already hold the value. Injection has to happen before a report is created,
 * because createReport and notifyReportCreated use these fields directly.
 */
package com.vallenix.android.ui.reports;

import android.app.NotificationManager;

import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsGenerationFragment_MembersInjector implements MembersInjector<ReportsGenerationFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call asks for values again;
   * whether that gives a new object depends on the provider's scope.
   */
  private final Provider<JobController> jobControllerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  public ReportsGenerationFragment_MembersInjector(
      Provider<JobController> jobControllerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SessionController> sessionControllerProvider) {
    this.jobControllerProvider = jobControllerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Same as the constructor; a static entry point for the component.
   */
  public static MembersInjector<ReportsGenerationFragment> create(
      Provider<JobController> jobControllerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new ReportsGenerationFragment_MembersInjector(
        jobControllerProvider, notificationManagerProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(ReportsGenerationFragment instance) {
    // The three assignments do not depend on each other, so their order does not matter.
    injectJobController(instance, jobControllerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectJobController(
      ReportsGenerationFragment instance, JobController jobController) {
    instance.jobController = jobController;
  }

  public static void injectNotificationManager(
      ReportsGenerationFragment instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectSessionController(
      ReportsGenerationFragment instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
