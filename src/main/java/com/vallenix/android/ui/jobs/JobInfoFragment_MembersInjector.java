/*
 * Dagger MembersInjector that sets JobInfoFragment's two @Inject fields. Each injectMembers call
 * takes a value from each provider, leave type controller first and then job controller, and
 * assigns it straight to the package-private field. The static inject methods let each field be
 * set on its own without going through providers. create is a plain factory around the
 * constructor.
 */
package com.vallenix.android.ui.jobs;

import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.LeaveTypeController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobInfoFragment_MembersInjector implements MembersInjector<JobInfoFragment> {
  private final Provider<LeaveTypeController> leaveTypeControllerProvider;
  private final Provider<JobController> jobControllerProvider;

  public JobInfoFragment_MembersInjector(Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<JobController> jobControllerProvider) {
    this.leaveTypeControllerProvider = leaveTypeControllerProvider;
    this.jobControllerProvider = jobControllerProvider;
  }

  public static MembersInjector<JobInfoFragment> create(
      Provider<LeaveTypeController> leaveTypeControllerProvider,
      Provider<JobController> jobControllerProvider) {
    return new JobInfoFragment_MembersInjector(leaveTypeControllerProvider, jobControllerProvider);
  }

  @Override
  public void injectMembers(JobInfoFragment instance) {
    // The provider decides whether get returns a shared or a new instance.
    injectLeaveTypeController(instance, leaveTypeControllerProvider.get());
    injectJobController(instance, jobControllerProvider.get());
  }

  public static void injectLeaveTypeController(
      JobInfoFragment instance, LeaveTypeController leaveTypeController) {
    // Works only because the field is package-private and this class shares the fragment's
    // package.
    instance.leaveTypeController = leaveTypeController;
  }

  public static void injectJobController(JobInfoFragment instance, JobController jobController) {
    instance.jobController = jobController;
  }
}
