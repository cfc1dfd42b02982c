/*
 * Injects a LeaveTypeInformationFragment, first with the three controllers declared on
 * SyncFragment through SyncFragment_MembersInjector's static methods, then with its leaveType
 * controller and a sessionController assigned through the LeaveTypeInformationFragment type. The
 * one session provider serves both sessionController assignments and is asked once for each.
 */
package com.vallenix.android.ui.timeoffs;

import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.ui.sync.SyncFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveTypeInformationFragment_MembersInjector
    implements MembersInjector<LeaveTypeInformationFragment> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<LeaveTypeController> leaveTypeControllerProvider;

  public LeaveTypeInformationFragment_MembersInjector(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider) {
    this.authControllerProvider = authControllerProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.leaveTypeControllerProvider = leaveTypeControllerProvider;
  }

  public static MembersInjector<LeaveTypeInformationFragment> create(
      Provider<AuthController> authControllerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<LeaveTypeController> leaveTypeControllerProvider) {
    return new LeaveTypeInformationFragment_MembersInjector(
        authControllerProvider,
        syncControllerProvider,
        sessionControllerProvider,
        leaveTypeControllerProvider);
  }

  @Override
  public void injectMembers(LeaveTypeInformationFragment instance) {
    // Parent fields come first, in the same order as SyncFragment_MembersInjector.injectMembers,
    // so the sync members are set as for any other SyncFragment.
    SyncFragment_MembersInjector.injectAuthController(instance, authControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(instance, syncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, sessionControllerProvider.get());
    injectLeaveTypeController(instance, leaveTypeControllerProvider.get());
    // Assigned through a LeaveTypeInformationFragment reference, so it writes the
    // sessionController field that type resolves to; where the subclass declares its own, that
    // field is distinct from the SyncFragment one set above.
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * Writes the field directly, so leaveTypeController must be visible from this package.
   */
  public static void injectLeaveTypeController(
      LeaveTypeInformationFragment instance, LeaveTypeController leaveTypeController) {
    instance.leaveTypeController = leaveTypeController;
  }

  public static void injectSessionController(
      LeaveTypeInformationFragment instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
