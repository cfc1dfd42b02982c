/*
 * Passes a fragment to the static injectArguments of the builder paired with its runtime class.
 * inject takes target.getClass() once and compares it with each listed fragment class in turn. On
 * the first equal one it casts the target to that class, calls the paired builder and returns, so
 * at most one builder runs per call. An object whose class is not listed passes every test, and
 * the method returns without doing anything or reporting it. No state is kept between calls.
 */
package com.hannesdorfmann.fragmentargs;

/**
 * Loaded by name by FragmentArgs.inject: hands each fragment to its own builder's injectArguments.
 * The class is matched exactly, since subclasses (BusinessSignInFragment, ChangeBusinessPasswordFragment)
 * have builders of their own.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  /**
   * A null target throws NullPointerException at getClass, before any builder is called.
   */
  @Override
  public void inject(Object target) {
    // Compared with == and never instanceof, so an object matches only the branch of its own
    // class. The order of the branches therefore cannot change which builder runs, and the cast in
    // the matching branch cannot fail, because the object is exactly of the class it is cast to.
    Class<?> targetClass = target.getClass();
    // Each branch has this shape: the test names a fragment class and the call names the class of
    // the same name plus Builder, in the same package. A fragment needs such a branch to get its
    // builder called here; without one, injecting it does nothing.
    if (targetClass == com.vallenix.android.ui.SettingsFragment.class) {
      com.vallenix.android.ui.SettingsFragmentBuilder.injectArguments((com.vallenix.android.ui.SettingsFragment) target);
      return;
    }
    // AdvancedAccrualsFragment and the pages after it live in two packages, ui.accruals and
    // ui.accruals.pages, and each builder is taken from the same package as its fragment.
    if (targetClass == com.vallenix.android.ui.accruals.AdvancedAccrualsFragment.class) {
      com.vallenix.android.ui.accruals.AdvancedAccrualsFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.AdvancedAccrualsFragment) target);
      return;
    }
    // The pages of ui.accruals.pages follow in alphabetical order. The order is for reading only,
    // since matching is exact.
    if (targetClass == com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityAfterDatePageFragment.class) {
      com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityAfterDatePageFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityAfterDatePageFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityPageFragment.class) {
      com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityPageFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityPageFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.accruals.pages.AccrualsInitialAllocationPageFragment.class) {
      com.vallenix.android.ui.accruals.pages.AccrualsInitialAllocationPageFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.pages.AccrualsInitialAllocationPageFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.accruals.pages.AccrualsMaxAccruedTimePageFragment.class) {
      com.vallenix.android.ui.accruals.pages.AccrualsMaxAccruedTimePageFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.pages.AccrualsMaxAccruedTimePageFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.accruals.pages.AccrualsRateIntervalPageFragment.class) {
      com.vallenix.android.ui.accruals.pages.AccrualsRateIntervalPageFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.pages.AccrualsRateIntervalPageFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.accruals.pages.AccrualsRatePageFragment.class) {
      com.vallenix.android.ui.accruals.pages.AccrualsRatePageFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.pages.AccrualsRatePageFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.accruals.pages.AccrualsRolloverExpirationPageFragment.class) {
      com.vallenix.android.ui.accruals.pages.AccrualsRolloverExpirationPageFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.pages.AccrualsRolloverExpirationPageFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.accruals.pages.AccrualsRolloverMaximumTimePageFragment.class) {
      com.vallenix.android.ui.accruals.pages.AccrualsRolloverMaximumTimePageFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.pages.AccrualsRolloverMaximumTimePageFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.accruals.pages.AccrualsRolloverPageFragment.class) {
      com.vallenix.android.ui.accruals.pages.AccrualsRolloverPageFragmentBuilder.injectArguments((com.vallenix.android.ui.accruals.pages.AccrualsRolloverPageFragment) target);
      return;
    }
    // For an HtmlFragment, every test above compares unequal and this one is equal.
    // HtmlFragmentBuilder.injectArguments then gets the object typed as HtmlFragment, and the
    // return skips the remaining tests.
    if (targetClass == com.vallenix.android.ui.common.HtmlFragment.class) {
      com.vallenix.android.ui.common.HtmlFragmentBuilder.injectArguments((com.vallenix.android.ui.common.HtmlFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.common.PlainTextFragment.class) {
      com.vallenix.android.ui.common.PlainTextFragmentBuilder.injectArguments((com.vallenix.android.ui.common.PlainTextFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.home.HomeFragment.class) {
      com.vallenix.android.ui.home.HomeFragmentBuilder.injectArguments((com.vallenix.android.ui.home.HomeFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.jobs.EmptyJobsFragment.class) {
      com.vallenix.android.ui.jobs.EmptyJobsFragmentBuilder.injectArguments((com.vallenix.android.ui.jobs.EmptyJobsFragment) target);
      return;
    }
    // Only an object whose class is exactly JobBaseFragment reaches JobBaseFragmentBuilder. An
    // object of any class that extends it goes to its own branch or, if none is listed, to none,
    // since each branch calls only the builder paired with its own class.
    if (targetClass == com.vallenix.android.ui.jobs.JobBaseFragment.class) {
      com.vallenix.android.ui.jobs.JobBaseFragmentBuilder.injectArguments((com.vallenix.android.ui.jobs.JobBaseFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.jobs.JobFormFragment.class) {
      com.vallenix.android.ui.jobs.JobFormFragmentBuilder.injectArguments((com.vallenix.android.ui.jobs.JobFormFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.jobs.JobInfoFragment.class) {
      com.vallenix.android.ui.jobs.JobInfoFragmentBuilder.injectArguments((com.vallenix.android.ui.jobs.JobInfoFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.leaveType.NewLeaveTypeFragment.class) {
      com.vallenix.android.ui.leaveType.NewLeaveTypeFragmentBuilder.injectArguments((com.vallenix.android.ui.leaveType.NewLeaveTypeFragment) target);
      return;
    }
    // The profile screens follow, one branch per class. The about, add account, change password,
    // user info and support feedback screens each sit in their own subpackage of ui.profile.
    if (targetClass == com.vallenix.android.ui.profile.ProfileFragment.class) {
      com.vallenix.android.ui.profile.ProfileFragmentBuilder.injectArguments((com.vallenix.android.ui.profile.ProfileFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.profile.about.AboutFragment.class) {
      com.vallenix.android.ui.profile.about.AboutFragmentBuilder.injectArguments((com.vallenix.android.ui.profile.about.AboutFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.profile.about.OpenSourceLibrariesFragment.class) {
      com.vallenix.android.ui.profile.about.OpenSourceLibrariesFragmentBuilder.injectArguments((com.vallenix.android.ui.profile.about.OpenSourceLibrariesFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.profile.addaccount.AddAccountFragment.class) {
      com.vallenix.android.ui.profile.addaccount.AddAccountFragmentBuilder.injectArguments((com.vallenix.android.ui.profile.addaccount.AddAccountFragment) target);
      return;
    }
    // ChangeBusinessPasswordFragment is tested before ChangePasswordFragment, and
    // BusinessSignInFragment before SignInFragment further down. Each pair could be tested in
    // either order with the same outcome, since an object's class equals only one of them.
    if (targetClass == com.vallenix.android.ui.profile.changepassword.ChangeBusinessPasswordFragment.class) {
      com.vallenix.android.ui.profile.changepassword.ChangeBusinessPasswordFragmentBuilder.injectArguments((com.vallenix.android.ui.profile.changepassword.ChangeBusinessPasswordFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.profile.changepassword.ChangePasswordFragment.class) {
      com.vallenix.android.ui.profile.changepassword.ChangePasswordFragmentBuilder.injectArguments((com.vallenix.android.ui.profile.changepassword.ChangePasswordFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoFragment.class) {
      com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoFragmentBuilder.injectArguments((com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.profile.supportfeedback.FeedbackFragment.class) {
      com.vallenix.android.ui.profile.supportfeedback.FeedbackFragmentBuilder.injectArguments((com.vallenix.android.ui.profile.supportfeedback.FeedbackFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.profile.supportfeedback.SupportFragment.class) {
      com.vallenix.android.ui.profile.supportfeedback.SupportFragmentBuilder.injectArguments((com.vallenix.android.ui.profile.supportfeedback.SupportFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.reports.EmptyReportsFragment.class) {
      com.vallenix.android.ui.reports.EmptyReportsFragmentBuilder.injectArguments((com.vallenix.android.ui.reports.EmptyReportsFragment) target);
      return;
    }
    // ReportsBaseFragment is handled like JobBaseFragment: its builder runs only for objects whose
    // class is exactly ReportsBaseFragment.
    if (targetClass == com.vallenix.android.ui.reports.ReportsBaseFragment.class) {
      com.vallenix.android.ui.reports.ReportsBaseFragmentBuilder.injectArguments((com.vallenix.android.ui.reports.ReportsBaseFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.reports.ReportsGenerationFragment.class) {
      com.vallenix.android.ui.reports.ReportsGenerationFragmentBuilder.injectArguments((com.vallenix.android.ui.reports.ReportsGenerationFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.signin.BusinessSignInFragment.class) {
      com.vallenix.android.ui.signin.BusinessSignInFragmentBuilder.injectArguments((com.vallenix.android.ui.signin.BusinessSignInFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.signin.SignFragment.class) {
      com.vallenix.android.ui.signin.SignFragmentBuilder.injectArguments((com.vallenix.android.ui.signin.SignFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.signin.SignInFragment.class) {
      com.vallenix.android.ui.signin.SignInFragmentBuilder.injectArguments((com.vallenix.android.ui.signin.SignInFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.signin.SignUpFragment.class) {
      com.vallenix.android.ui.signin.SignUpFragmentBuilder.injectArguments((com.vallenix.android.ui.signin.SignUpFragment) target);
      return;
    }
    // ScreenSlidePagerFragment and SlideShowFragment each have their own builder, and neither
    // branch covers the other's objects.
    if (targetClass == com.vallenix.android.ui.slideshow.ScreenSlidePagerFragment.class) {
      com.vallenix.android.ui.slideshow.ScreenSlidePagerFragmentBuilder.injectArguments((com.vallenix.android.ui.slideshow.ScreenSlidePagerFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.slideshow.SlideShowFragment.class) {
      com.vallenix.android.ui.slideshow.SlideShowFragmentBuilder.injectArguments((com.vallenix.android.ui.slideshow.SlideShowFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.timeoffs.LeaveTypeInformationFragment.class) {
      com.vallenix.android.ui.timeoffs.LeaveTypeInformationFragmentBuilder.injectArguments((com.vallenix.android.ui.timeoffs.LeaveTypeInformationFragment) target);
      return;
    }
    if (targetClass == com.vallenix.android.ui.timeoffs.RequestTimeOffFragment.class) {
      com.vallenix.android.ui.timeoffs.RequestTimeOffFragmentBuilder.injectArguments((com.vallenix.android.ui.timeoffs.RequestTimeOffFragment) target);
      return;
    }
    // Last branch. Past it the method ends with the target unchanged, which is also what happens
    // for any object of a class that is not a listed fragment.
    if (targetClass == com.vallenix.android.ui.timeoffs.UseTimeOffFragment.class) {
      com.vallenix.android.ui.timeoffs.UseTimeOffFragmentBuilder.injectArguments((com.vallenix.android.ui.timeoffs.UseTimeOffFragment) target);
      return;
    }
  }
}
