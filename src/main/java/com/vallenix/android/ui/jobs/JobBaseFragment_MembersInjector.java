/*
 * Dagger injector that fills JobBaseFragment's jobController field from a Provider. injectMembers
 * asks the provider each time it runs, so whether instances share a controller depends on the
 * provider's scope. The static injectJobController writes the field directly, which lets a caller
 * set a chosen controller.
 */
package com.vallenix.android.ui.jobs;

import com.vallenix.android.controller.JobController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobBaseFragment_MembersInjector implements MembersInjector<JobBaseFragment> {
  private final Provider<JobController> jobControllerProvider;

  public JobBaseFragment_MembersInjector(Provider<JobController> jobControllerProvider) {
    this.jobControllerProvider = jobControllerProvider;
  }

  public static MembersInjector<JobBaseFragment> create(
      Provider<JobController> jobControllerProvider) {
    return new JobBaseFragment_MembersInjector(jobControllerProvider);
  }

  @Override
  public void injectMembers(JobBaseFragment instance) {
    injectJobController(instance, jobControllerProvider.get());
  }

  public static void injectJobController(
      JobBaseFragment instance, JobController jobController) {
    instance.jobController = jobController;
  }
}
