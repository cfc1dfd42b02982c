/*
 * Fills ReportsBaseFragment's jobController field from a Dagger provider. injectMembers calls the
 * provider once per injection. The static injectJobController lets other injectors set the field
 * on any instance directly.
 */
package com.vallenix.android.ui.reports;

import com.vallenix.android.controller.JobController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsBaseFragment_MembersInjector implements MembersInjector<ReportsBaseFragment> {
  private final Provider<JobController> jobControllerProvider;

  public ReportsBaseFragment_MembersInjector(Provider<JobController> jobControllerProvider) {
    this.jobControllerProvider = jobControllerProvider;
  }

  public static MembersInjector<ReportsBaseFragment> create(
      Provider<JobController> jobControllerProvider) {
    return new ReportsBaseFragment_MembersInjector(jobControllerProvider);
  }

  @Override
  public void injectMembers(ReportsBaseFragment instance) {
    injectJobController(instance, jobControllerProvider.get());
  }

  /**
   * Assigns the package-visible field without any check, so a null controller is stored as given.
   */
  public static void injectJobController(
      ReportsBaseFragment instance, JobController jobController) {
    instance.jobController = jobController;
  }
}
