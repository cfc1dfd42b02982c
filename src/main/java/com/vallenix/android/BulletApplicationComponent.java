/*
 * Adapts a typed dependency component to the bullet ObjectGraph interface, so callers can inject
 * any supported object through one generic method. inject tests the instance against a fixed list
 * of activity, fragment, controller, helper and service types. On a match it hands the instance to
 * the matching typed inject overload on the wrapped component and returns the same object. The
 * tests run in source order and the first match wins, so branch order decides which overload a
 * subclass of a listed type receives. Unlisted types, and every lookup through get, end in
 * IllegalArgumentException.
 */
package com.vallenix.android;

import bullet.ObjectGraph;

import com.vallenix.android.common.RefreshServiceToken;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.DeleteEntityController;
import com.vallenix.android.controller.FiscalYearController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.controller.TimeOffController;
import com.vallenix.android.firebase.RegistrationIntentService;
import com.vallenix.android.firebase.TimeOffFcmListenerService;
import com.vallenix.android.helper.DatabaseHelper;
import com.vallenix.android.helper.GeneralErrorHelper;
import com.vallenix.android.ui.MainActivity;
import com.vallenix.android.ui.SettingsActivity;
import com.vallenix.android.ui.SettingsFragment;
import com.vallenix.android.ui.accruals.AdvancedAccrualsActivity;
import com.vallenix.android.ui.accruals.AdvancedAccrualsFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityAfterDatePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsInitialAllocationPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsMaxAccruedTimePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRateIntervalPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRatePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverExpirationPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverMaximumTimePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverPageFragment;
import com.vallenix.android.ui.base.StartActivity;
import com.vallenix.android.ui.common.HtmlFragment;
import com.vallenix.android.ui.common.PlainTextFragment;
import com.vallenix.android.ui.deeplink.DeeplinkActivity;
import com.vallenix.android.ui.home.HomeActivity;
import com.vallenix.android.ui.home.HomeFragment;
import com.vallenix.android.ui.jobs.EmptyJobsFragment;
import com.vallenix.android.ui.jobs.JobBaseFragment;
import com.vallenix.android.ui.jobs.JobFormActivity;
import com.vallenix.android.ui.jobs.JobFormFragment;
import com.vallenix.android.ui.jobs.JobInfoFragment;
import com.vallenix.android.ui.leaveType.NewLeaveTypeActivity;
import com.vallenix.android.ui.leaveType.NewLeaveTypeFragment;
import com.vallenix.android.ui.profile.ProfileFragment;
import com.vallenix.android.ui.profile.about.AboutActivity;
import com.vallenix.android.ui.profile.about.AboutFragment;
import com.vallenix.android.ui.profile.about.OpenSourceLibrariesActivity;
import com.vallenix.android.ui.profile.about.OpenSourceLibrariesFragment;
import com.vallenix.android.ui.profile.addaccount.AddAccountActivity;
import com.vallenix.android.ui.profile.addaccount.AddAccountFragment;
import com.vallenix.android.ui.profile.changepassword.ChangePasswordActivity;
import com.vallenix.android.ui.profile.changepassword.ChangePasswordFragment;
import com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoActivity;
import com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoFragment;
import com.vallenix.android.ui.profile.supportfeedback.FeedbackActivity;
import com.vallenix.android.ui.profile.supportfeedback.FeedbackFragment;
import com.vallenix.android.ui.profile.supportfeedback.SupportActivity;
import com.vallenix.android.ui.profile.supportfeedback.SupportFragment;
import com.vallenix.android.ui.reports.EmptyReportsFragment;
import com.vallenix.android.ui.reports.HtmlReportActivity;
import com.vallenix.android.ui.reports.PlainTextReportActivity;
import com.vallenix.android.ui.reports.ReportsBaseFragment;
import com.vallenix.android.ui.reports.ReportsGenerationFragment;
import com.vallenix.android.ui.signin.BusinessSignInActivity;
import com.vallenix.android.ui.signin.BusinessSignInFragment;
import com.vallenix.android.ui.signin.SignActivity;
import com.vallenix.android.ui.signin.SignFragment;
import com.vallenix.android.ui.signin.SignInFragment;
import com.vallenix.android.ui.signin.SignUpFragment;
import com.vallenix.android.ui.slideshow.ScreenSlidePagerActivity;
import com.vallenix.android.ui.slideshow.ScreenSlidePagerFragment;
import com.vallenix.android.ui.slideshow.SlideShowFragment;
import com.vallenix.android.ui.timeoffs.LeaveTypeInformationActivity;
import com.vallenix.android.ui.timeoffs.LeaveTypeInformationFragment;
import com.vallenix.android.ui.timeoffs.RequestTimeOffActivity;
import com.vallenix.android.ui.timeoffs.RequestTimeOffFragment;
import com.vallenix.android.ui.timeoffs.UseTimeOffActivity;
import com.vallenix.android.ui.timeoffs.UseTimeOffFragment;

public final class BulletApplicationComponent implements ObjectGraph {

  /**
   * Wrapped component holding one inject overload per listed type; all injection work is delegated
   * to it, and this class keeps no other state.
   */
  private final ApplicationComponent component;

  /**
   * The component is stored as given and nothing here checks it for null, so a null component
   * surfaces only later, as a NullPointerException on the first inject call whose type matches.
   */
  public BulletApplicationComponent(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * Lookup by type is not supported by this graph: every call throws, whatever the class argument,
   * so objects can only be filled in through inject.
   */
  @Override
  public <T> T get(Class<T> type) {
    throw new IllegalArgumentException();
  }

  /**
   * Returns the very object passed in after the component has filled it, which lets callers write
   * obj = graph.inject(obj). Java picks overloads at compile time, so each branch casts to the
   * concrete type; that cast is what selects the component's matching overload. A null instance
   * fails every instanceof test and reaches the final throw.
   */
  @Override
  public <T> T inject(T instance) {
    // Groups follow in order: the application, then activities, fragments, controllers, helpers
    // and services. A type that extends one tested earlier stops at the earlier branch, so a new
    // subtype must sit above its supertype to get its own overload.
    if (instance instanceof TimeOffApplication) {
      component.inject((TimeOffApplication) instance);
      return instance;
    }
    if (instance instanceof AboutActivity) {
      component.inject((AboutActivity) instance);
      return instance;
    }
    if (instance instanceof AddAccountActivity) {
      component.inject((AddAccountActivity) instance);
      return instance;
    }
    if (instance instanceof AdvancedAccrualsActivity) {
      component.inject((AdvancedAccrualsActivity) instance);
      return instance;
    }
    if (instance instanceof BusinessSignInActivity) {
      component.inject((BusinessSignInActivity) instance);
      return instance;
    }
    if (instance instanceof ChangePasswordActivity) {
      component.inject((ChangePasswordActivity) instance);
      return instance;
    }
    if (instance instanceof ChangeUserInfoActivity) {
      component.inject((ChangeUserInfoActivity) instance);
      return instance;
    }
    if (instance instanceof DeeplinkActivity) {
      component.inject((DeeplinkActivity) instance);
      return instance;
    }
    if (instance instanceof FeedbackActivity) {
      component.inject((FeedbackActivity) instance);
      return instance;
    }
    if (instance instanceof HomeActivity) {
      component.inject((HomeActivity) instance);
      return instance;
    }
    if (instance instanceof HtmlReportActivity) {
      component.inject((HtmlReportActivity) instance);
      return instance;
    }
    if (instance instanceof JobFormActivity) {
      component.inject((JobFormActivity) instance);
      return instance;
    }
    if (instance instanceof LeaveTypeInformationActivity) {
      component.inject((LeaveTypeInformationActivity) instance);
      return instance;
    }
    if (instance instanceof MainActivity) {
      component.inject((MainActivity) instance);
      return instance;
    }
    if (instance instanceof NewLeaveTypeActivity) {
      component.inject((NewLeaveTypeActivity) instance);
      return instance;
    }
    if (instance instanceof OpenSourceLibrariesActivity) {
      component.inject((OpenSourceLibrariesActivity) instance);
      return instance;
    }
    if (instance instanceof PlainTextReportActivity) {
      component.inject((PlainTextReportActivity) instance);
      return instance;
    }
    if (instance instanceof RequestTimeOffActivity) {
      component.inject((RequestTimeOffActivity) instance);
      return instance;
    }
    if (instance instanceof ScreenSlidePagerActivity) {
      component.inject((ScreenSlidePagerActivity) instance);
      return instance;
    }
    if (instance instanceof SettingsActivity) {
      component.inject((SettingsActivity) instance);
      return instance;
    }
    if (instance instanceof SignActivity) {
      component.inject((SignActivity) instance);
      return instance;
    }
    if (instance instanceof StartActivity) {
      component.inject((StartActivity) instance);
      return instance;
    }
    if (instance instanceof SupportActivity) {
      component.inject((SupportActivity) instance);
      return instance;
    }
    if (instance instanceof UseTimeOffActivity) {
      component.inject((UseTimeOffActivity) instance);
      return instance;
    }
    // Fragment branches start here. Each fragment added to the app needs both a branch here and a
    // matching overload on the component, or it falls through to the exception at the end.
    if (instance instanceof AddAccountFragment) {
      component.inject((AddAccountFragment) instance);
      return instance;
    }
    if (instance instanceof AdvancedAccrualsFragment) {
      component.inject((AdvancedAccrualsFragment) instance);
      return instance;
    }
    // The accrual wizard pages each get their own branch even though they share a package, because
    // the component's overloads are per concrete type.
    if (instance instanceof AccrualsAvailabilityAfterDatePageFragment) {
      component.inject((AccrualsAvailabilityAfterDatePageFragment) instance);
      return instance;
    }
    if (instance instanceof AccrualsAvailabilityPageFragment) {
      component.inject((AccrualsAvailabilityPageFragment) instance);
      return instance;
    }
    if (instance instanceof AccrualsInitialAllocationPageFragment) {
      component.inject((AccrualsInitialAllocationPageFragment) instance);
      return instance;
    }
    if (instance instanceof AccrualsMaxAccruedTimePageFragment) {
      component.inject((AccrualsMaxAccruedTimePageFragment) instance);
      return instance;
    }
    if (instance instanceof AccrualsRatePageFragment) {
      component.inject((AccrualsRatePageFragment) instance);
      return instance;
    }
    if (instance instanceof AccrualsRateIntervalPageFragment) {
      component.inject((AccrualsRateIntervalPageFragment) instance);
      return instance;
    }
    if (instance instanceof AccrualsRolloverExpirationPageFragment) {
      component.inject((AccrualsRolloverExpirationPageFragment) instance);
      return instance;
    }
    if (instance instanceof AccrualsRolloverMaximumTimePageFragment) {
      component.inject((AccrualsRolloverMaximumTimePageFragment) instance);
      return instance;
    }
    if (instance instanceof AccrualsRolloverPageFragment) {
      component.inject((AccrualsRolloverPageFragment) instance);
      return instance;
    }
    if (instance instanceof AboutFragment) {
      component.inject((AboutFragment) instance);
      return instance;
    }
    if (instance instanceof BusinessSignInFragment) {
      component.inject((BusinessSignInFragment) instance);
      return instance;
    }
    if (instance instanceof ChangePasswordFragment) {
      component.inject((ChangePasswordFragment) instance);
      return instance;
    }
    if (instance instanceof ChangeUserInfoFragment) {
      component.inject((ChangeUserInfoFragment) instance);
      return instance;
    }
    if (instance instanceof EmptyJobsFragment) {
      component.inject((EmptyJobsFragment) instance);
      return instance;
    }
    if (instance instanceof EmptyReportsFragment) {
      component.inject((EmptyReportsFragment) instance);
      return instance;
    }
    if (instance instanceof FeedbackFragment) {
      component.inject((FeedbackFragment) instance);
      return instance;
    }
    if (instance instanceof HomeFragment) {
      component.inject((HomeFragment) instance);
      return instance;
    }
    if (instance instanceof HtmlFragment) {
      component.inject((HtmlFragment) instance);
      return instance;
    }
    // JobBaseFragment is tested before JobFormFragment and JobInfoFragment. If either of those
    // extends it, that fragment is injected through the JobBaseFragment overload and its own
    // branch below never runs.
    if (instance instanceof JobBaseFragment) {
      component.inject((JobBaseFragment) instance);
      return instance;
    }
    if (instance instanceof JobFormFragment) {
      component.inject((JobFormFragment) instance);
      return instance;
    }
    if (instance instanceof JobInfoFragment) {
      component.inject((JobInfoFragment) instance);
      return instance;
    }
    if (instance instanceof LeaveTypeInformationFragment) {
      component.inject((LeaveTypeInformationFragment) instance);
      return instance;
    }
    if (instance instanceof NewLeaveTypeFragment) {
      component.inject((NewLeaveTypeFragment) instance);
      return instance;
    }
    if (instance instanceof OpenSourceLibrariesFragment) {
      component.inject((OpenSourceLibrariesFragment) instance);
      return instance;
    }
    if (instance instanceof PlainTextFragment) {
      component.inject((PlainTextFragment) instance);
      return instance;
    }
    if (instance instanceof ProfileFragment) {
      component.inject((ProfileFragment) instance);
      return instance;
    }
    // The same ordering rule holds for ReportsBaseFragment and ReportsGenerationFragment, which is
    // tested after it.
    if (instance instanceof ReportsBaseFragment) {
      component.inject((ReportsBaseFragment) instance);
      return instance;
    }
    if (instance instanceof ReportsGenerationFragment) {
      component.inject((ReportsGenerationFragment) instance);
      return instance;
    }
    if (instance instanceof RequestTimeOffFragment) {
      component.inject((RequestTimeOffFragment) instance);
      return instance;
    }
    if (instance instanceof ScreenSlidePagerFragment) {
      component.inject((ScreenSlidePagerFragment) instance);
      return instance;
    }
    if (instance instanceof SettingsFragment) {
      component.inject((SettingsFragment) instance);
      return instance;
    }
    if (instance instanceof SignFragment) {
      component.inject((SignFragment) instance);
      return instance;
    }
    if (instance instanceof SignInFragment) {
      component.inject((SignInFragment) instance);
      return instance;
    }
    if (instance instanceof SignUpFragment) {
      component.inject((SignUpFragment) instance);
      return instance;
    }
    if (instance instanceof SlideShowFragment) {
      component.inject((SlideShowFragment) instance);
      return instance;
    }
    if (instance instanceof SupportFragment) {
      component.inject((SupportFragment) instance);
      return instance;
    }
    if (instance instanceof UseTimeOffFragment) {
      component.inject((UseTimeOffFragment) instance);
      return instance;
    }
    // Non-UI classes follow under the same contract: whoever creates one of these must pass it
    // through inject before reading its injected fields.
    if (instance instanceof AccountController) {
      component.inject((AccountController) instance);
      return instance;
    }
    if (instance instanceof AuthController) {
      component.inject((AuthController) instance);
      return instance;
    }
    // DatabaseHelper sits among the controllers; its position only matters relative to any listed
    // supertype, since no other branch shares its package.
    if (instance instanceof DatabaseHelper) {
      component.inject((DatabaseHelper) instance);
      return instance;
    }
    if (instance instanceof SessionController) {
      component.inject((SessionController) instance);
      return instance;
    }
    if (instance instanceof SyncController) {
      component.inject((SyncController) instance);
      return instance;
    }
    if (instance instanceof JobController) {
      component.inject((JobController) instance);
      return instance;
    }
    if (instance instanceof LeaveTypeController) {
      component.inject((LeaveTypeController) instance);
      return instance;
    }
    if (instance instanceof FiscalYearController) {
      component.inject((FiscalYearController) instance);
      return instance;
    }
    if (instance instanceof DeleteEntityController) {
      component.inject((DeleteEntityController) instance);
      return instance;
    }
    if (instance instanceof TimeOffController) {
      component.inject((TimeOffController) instance);
      return instance;
    }
    // Helper branch; like the controllers, it receives its dependencies only when something
    // explicitly calls inject on it.
    if (instance instanceof GeneralErrorHelper) {
      component.inject((GeneralErrorHelper) instance);
      return instance;
    }
    // Firebase service classes are handled last among the UI-free types; moving them earlier would
    // change nothing unless one of them extends another listed type.
    if (instance instanceof RegistrationIntentService) {
      component.inject((RegistrationIntentService) instance);
      return instance;
    }
    // Token refresh class; it has its own overload on the component, so renaming or moving it
    // means updating both this branch and that overload.
    if (instance instanceof RefreshServiceToken) {
      component.inject((RefreshServiceToken) instance);
      return instance;
    }
    if (instance instanceof TimeOffFcmListenerService) {
      component.inject((TimeOffFcmListenerService) instance);
      return instance;
    }
    // Reached for null and for any object whose class is neither a listed type nor a subtype of
    // one. The exception has no message, so the stack trace is the only clue to which type lacks a
    // branch.
    throw new IllegalArgumentException();
  }
}
