/*
 * Builds the app's object graph. A Builder collects five module instances, and build() either
 * checks each one or fills in a default before it constructs the component. initialize() then
 * wraps each module factory in a provider that creates its value lazily and caches it. Each public
 * inject overload passes its argument to a private injectX method, which reads values from those
 * providers and hands them to the matching members-injector setters. Because every provider is
 * cached per component, all objects injected by one component share the same controllers,
 * services, preferences and notification manager.
 */
package com.vallenix.android;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.vallenix.android.common.RefreshServiceToken;
import com.vallenix.android.common.RefreshServiceToken_MembersInjector;
import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.AccountController_MembersInjector;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.AuthController_MembersInjector;
import com.vallenix.android.controller.DatabaseController_MembersInjector;
import com.vallenix.android.controller.DeleteEntityController;
import com.vallenix.android.controller.FiscalYearController;
import com.vallenix.android.controller.FiscalYearController_MembersInjector;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.JobController_MembersInjector;
import com.vallenix.android.controller.LeaveTypeController;
import com.vallenix.android.controller.ServiceController_MembersInjector;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SessionController_MembersInjector;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.controller.SyncController_MembersInjector;
import com.vallenix.android.controller.TimeOffController;
import com.vallenix.android.database.integrity.base.IntegrityChecker;
import com.vallenix.android.firebase.RegistrationIntentService;
import com.vallenix.android.firebase.RegistrationIntentService_MembersInjector;
import com.vallenix.android.firebase.TimeOffFcmListenerService;
import com.vallenix.android.firebase.TimeOffFcmListenerService_MembersInjector;
import com.vallenix.android.helper.DatabaseHelper;
import com.vallenix.android.helper.DatabaseHelper_MembersInjector;
import com.vallenix.android.helper.GeneralErrorHelper;
import com.vallenix.android.helper.GeneralErrorHelper_MembersInjector;
import com.vallenix.android.module.AndroidModule;
import com.vallenix.android.module.AndroidModule_ProvideApplicationContextFactory;
import com.vallenix.android.module.AndroidModule_ProvideIntegrityCheckerFactory;
import com.vallenix.android.module.AndroidModule_ProvideNotificationManagerFactory;
import com.vallenix.android.module.AndroidModule_ProvideSharedPreferencesFactory;
import com.vallenix.android.module.ControllerModule;
import com.vallenix.android.module.ControllerModule_ProvideAccountControllerFactory;
import com.vallenix.android.module.ControllerModule_ProvideAuthControllerFactory;
import com.vallenix.android.module.ControllerModule_ProvideDeleteEntityControllerFactory;
import com.vallenix.android.module.ControllerModule_ProvideFiscalYearControllerFactory;
import com.vallenix.android.module.ControllerModule_ProvideJobControllerFactory;
import com.vallenix.android.module.ControllerModule_ProvideLeaveTypeControllerFactory;
import com.vallenix.android.module.ControllerModule_ProvideSessionControllerFactory;
import com.vallenix.android.module.ControllerModule_ProvideSyncControllerFactory;
import com.vallenix.android.module.ControllerModule_ProvideTimeOffControllerFactory;
import com.vallenix.android.module.DatabaseModule;
import com.vallenix.android.module.GeneralErrorHelperModule;
import com.vallenix.android.module.GeneralErrorHelperModule_ProvideGeneralErrorHelperFactory;
import com.vallenix.android.module.ReceiverModule;
import com.vallenix.android.module.RestServiceModule;
import com.vallenix.android.module.RestServiceModule_ProvideAccountServiceFactory;
import com.vallenix.android.module.RestServiceModule_ProvideAuthServiceFactory;
import com.vallenix.android.module.RestServiceModule_ProvideSyncServiceFactory;
import com.vallenix.android.module.UtilModule;
import com.vallenix.android.module.UtilModule_ProvideBranchFactory;
import com.vallenix.android.module.UtilModule_ProvideGsonFactory;
import com.vallenix.android.service.AccountService;
import com.vallenix.android.service.AuthService;
import com.vallenix.android.service.SyncService;
import com.vallenix.android.ui.MainActivity;
import com.vallenix.android.ui.MainActivity_MembersInjector;
import com.vallenix.android.ui.SettingsActivity;
import com.vallenix.android.ui.SettingsFragment;
import com.vallenix.android.ui.accruals.AdvancedAccrualsActivity;
import com.vallenix.android.ui.accruals.AdvancedAccrualsFragment;
import com.vallenix.android.ui.accruals.AdvancedAccrualsFragment_MembersInjector;
import com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityAfterDatePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsInitialAllocationPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsMaxAccruedTimePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRateIntervalPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRatePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverExpirationPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverMaximumTimePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverPageFragment;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;
import com.vallenix.android.ui.base.StartActivity;
import com.vallenix.android.ui.base.StartActivity_MembersInjector;
import com.vallenix.android.ui.common.HtmlFragment;
import com.vallenix.android.ui.common.PlainTextFragment;
import com.vallenix.android.ui.deeplink.DeeplinkActivity;
import com.vallenix.android.ui.deeplink.DeeplinkActivity_MembersInjector;
import com.vallenix.android.ui.home.HomeActivity;
import com.vallenix.android.ui.home.HomeFragment;
import com.vallenix.android.ui.home.HomeFragment_MembersInjector;
import com.vallenix.android.ui.jobs.EmptyJobsFragment;
import com.vallenix.android.ui.jobs.JobBaseFragment;
import com.vallenix.android.ui.jobs.JobBaseFragment_MembersInjector;
import com.vallenix.android.ui.jobs.JobFormActivity;
import com.vallenix.android.ui.jobs.JobFormFragment;
import com.vallenix.android.ui.jobs.JobFormFragment_MembersInjector;
import com.vallenix.android.ui.jobs.JobInfoFragment;
import com.vallenix.android.ui.jobs.JobInfoFragment_MembersInjector;
import com.vallenix.android.ui.leaveType.NewLeaveTypeActivity;
import com.vallenix.android.ui.leaveType.NewLeaveTypeFragment;
import com.vallenix.android.ui.leaveType.NewLeaveTypeFragment_MembersInjector;
import com.vallenix.android.ui.profile.ProfileFragment;
import com.vallenix.android.ui.profile.ProfileFragment_MembersInjector;
import com.vallenix.android.ui.profile.about.AboutActivity;
import com.vallenix.android.ui.profile.about.AboutFragment;
import com.vallenix.android.ui.profile.about.OpenSourceLibrariesActivity;
import com.vallenix.android.ui.profile.about.OpenSourceLibrariesFragment;
import com.vallenix.android.ui.profile.addaccount.AddAccountActivity;
import com.vallenix.android.ui.profile.addaccount.AddAccountFragment;
import com.vallenix.android.ui.profile.addaccount.AddAccountFragment_MembersInjector;
import com.vallenix.android.ui.profile.changepassword.ChangePasswordActivity;
import com.vallenix.android.ui.profile.changepassword.ChangePasswordFragment;
import com.vallenix.android.ui.profile.changepassword.ChangePasswordFragment_MembersInjector;
import com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoActivity;
import com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoFragment;
import com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoFragment_MembersInjector;
import com.vallenix.android.ui.profile.supportfeedback.FeedbackActivity;
import com.vallenix.android.ui.profile.supportfeedback.FeedbackFragment;
import com.vallenix.android.ui.profile.supportfeedback.SupportActivity;
import com.vallenix.android.ui.profile.supportfeedback.SupportFeedbackFragment_MembersInjector;
import com.vallenix.android.ui.profile.supportfeedback.SupportFragment;
import com.vallenix.android.ui.reports.EmptyReportsFragment;
import com.vallenix.android.ui.reports.HtmlReportActivity;
import com.vallenix.android.ui.reports.PlainTextReportActivity;
import com.vallenix.android.ui.reports.ReportsBaseFragment;
import com.vallenix.android.ui.reports.ReportsBaseFragment_MembersInjector;
import com.vallenix.android.ui.reports.ReportsGenerationFragment;
import com.vallenix.android.ui.reports.ReportsGenerationFragment_MembersInjector;
import com.vallenix.android.ui.signin.BusinessSignInActivity;
import com.vallenix.android.ui.signin.BusinessSignInFragment;
import com.vallenix.android.ui.signin.SignActivity;
import com.vallenix.android.ui.signin.SignFragment;
import com.vallenix.android.ui.signin.SignInFragment;
import com.vallenix.android.ui.signin.SignInFragment_MembersInjector;
import com.vallenix.android.ui.signin.SignUpFragment;
import com.vallenix.android.ui.signin.SignUpFragment_MembersInjector;
import com.vallenix.android.ui.slideshow.ScreenSlidePagerActivity;
import com.vallenix.android.ui.slideshow.ScreenSlidePagerFragment;
import com.vallenix.android.ui.slideshow.SlideShowFragment;
import com.vallenix.android.ui.slideshow.SlideShowFragment_MembersInjector;
import com.vallenix.android.ui.sync.SyncFragment_MembersInjector;
import com.vallenix.android.ui.timeoffs.LeaveTypeInformationActivity;
import com.vallenix.android.ui.timeoffs.LeaveTypeInformationFragment;
import com.vallenix.android.ui.timeoffs.LeaveTypeInformationFragment_MembersInjector;
import com.vallenix.android.ui.timeoffs.RequestTimeOffActivity;
import com.vallenix.android.ui.timeoffs.RequestTimeOffFragment;
import com.vallenix.android.ui.timeoffs.RequestTimeOffFragment_MembersInjector;
import com.vallenix.android.ui.timeoffs.UseTimeOffActivity;
import com.vallenix.android.ui.timeoffs.UseTimeOffFragment;
import com.vallenix.android.ui.timeoffs.UseTimeOffFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent, so each target type declared there has an overload here,
 * including the overloads with empty bodies. The provider fields below are assigned once, in
 * initialize(), before any overload can run.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached application Context from AndroidModule. It is read by the notification-manager factory
   * during setup and by injectGeneralErrorHelper.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Cached AccountController. Every activity injection reads it, as do several fragments, the two
   * Firebase-side services' neighbours and StartActivity.
   */
  private Provider<AccountController> provideAccountControllerProvider;

  /**
   * Cached AuthController. It is read by the sync-fragment injections, ProfileFragment, the
   * account and sync controllers, and RefreshServiceToken.
   */
  private Provider<AuthController> provideAuthControllerProvider;

  /**
   * Cached TimeOffController. It is read by HomeFragment, RequestTimeOffFragment, the auth and
   * sync controllers, and the FCM listener service.
   */
  private Provider<TimeOffController> provideTimeOffControllerProvider;

  /**
   * Cached LeaveTypeController. It is read by the accruals, job and leave-type fragments, and by
   * the auth, sync and fiscal-year controllers.
   */
  private Provider<LeaveTypeController> provideLeaveTypeControllerProvider;

  /**
   * Cached JobController. It is read by the job, report, home, sign-in and sign-up fragments, and
   * by the auth and sync controllers.
   */
  private Provider<JobController> provideJobControllerProvider;

  /**
   * Cached SyncService. Only injectSyncController reads it.
   */
  private Provider<SyncService> provideSyncServiceProvider;

  /**
   * Cached AccountService. Only AccountController and AuthController receive it.
   */
  private Provider<AccountService> provideAccountServiceProvider;

  /**
   * Cached Gson instance. Only TimeOffFcmListenerService receives it.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Cached NotificationManager. It goes to TimeOffApplication, ReportsGenerationFragment and
   * TimeOffFcmListenerService.
   */
  private Provider<NotificationManager> provideNotificationManagerProvider;

  /**
   * Cached IntegrityChecker. Only SyncController and JobController receive it.
   */
  private Provider<IntegrityChecker> provideIntegrityCheckerProvider;

  /**
   * Cached SharedPreferences. It goes to HomeFragment, SessionController and GeneralErrorHelper.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Cached AuthService. Only AuthController receives it.
   */
  private Provider<AuthService> provideAuthServiceProvider;

  /**
   * Cached FiscalYearController. It is read by JobFormFragment, AuthController and SyncController.
   */
  private Provider<FiscalYearController> provideFiscalYearControllerProvider;

  /**
   * Cached DeleteEntityController. Only AuthController and SyncController receive it.
   */
  private Provider<DeleteEntityController> provideDeleteEntityControllerProvider;

  /**
   * Cached SyncController. It is read by every injection that uses the sync-fragment injector, and
   * by AccountController and the FCM listener service.
   */
  private Provider<SyncController> provideSyncControllerProvider;

  /**
   * Cached Branch instance from UtilModule. Only DeeplinkActivity and StartActivity receive it.
   */
  private Provider<Branch> provideBranchProvider;

  /**
   * Cached SessionController. Nearly every injection method reads it, so one session object is
   * shared across activities, fragments, controllers and services.
   */
  private Provider<SessionController> provideSessionControllerProvider;

  /**
   * Cached GeneralErrorHelper. It reaches AccountController and SyncController through the
   * ServiceController injector.
   */
  private Provider<GeneralErrorHelper> provideGeneralErrorHelperProvider;

  /**
   * Private, so a component can only come from Builder.build(). By then every module that
   * initialize() reads has been set, defaulted or rejected.
   */
  private DaggerApplicationComponent(Builder builder) {
    // Runs before the constructor returns, so no inject overload can observe an unassigned
    // provider field.
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder. Module choices made on one builder do not affect
   * another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field once. DoubleCheck.provider wraps each factory so that the first
   * get() creates the value and later get() calls return that same instance. Nothing is built
   * here; each value is created when the first injection needs it. The unchecked warning is
   * suppressed for the whole method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The controller factories below receive only ControllerModule, not other providers. Their
    // relative order is therefore free; order matters only where one provider is passed into
    // another factory.
    this.provideSessionControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideSessionControllerFactory.create(builder.controllerModule));

    // Must be assigned before the notification-manager line below, which captures this field's
    // current value. Moving this line later would pass null into that factory.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AndroidModule_ProvideApplicationContextFactory.create(builder.androidModule));

    // Receives the context provider itself rather than a Context. The application context is
    // therefore resolved when the factory needs it, not during initialize().
    this.provideNotificationManagerProvider =
        DoubleCheck.provider(
            AndroidModule_ProvideNotificationManagerFactory.create(
                builder.androidModule, provideApplicationContextProvider));

    // Built from ControllerModule alone. Any dependencies an AccountController needs are set only
    // when an instance is passed to inject(AccountController).
    this.provideAccountControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideAccountControllerFactory.create(builder.controllerModule));

    // The Branch instance comes from UtilModule. Setting a custom utilModule on the builder
    // changes what DeeplinkActivity and StartActivity receive.
    this.provideBranchProvider =
        DoubleCheck.provider(UtilModule_ProvideBranchFactory.create(builder.utilModule));

    // This and the following controller providers follow the same pattern. Each is created from
    // the module on first get() and then cached for the component's lifetime.
    this.provideLeaveTypeControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideLeaveTypeControllerFactory.create(builder.controllerModule));

    this.provideAuthControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideAuthControllerFactory.create(builder.controllerModule));

    this.provideSyncControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideSyncControllerFactory.create(builder.controllerModule));

    this.provideJobControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideJobControllerFactory.create(builder.controllerModule));

    this.provideTimeOffControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideTimeOffControllerFactory.create(builder.controllerModule));

    // Built from AndroidModule alone, without the context provider. Whatever the module needs to
    // produce preferences comes from the module instance passed to the builder.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AndroidModule_ProvideSharedPreferencesFactory.create(builder.androidModule));

    this.provideFiscalYearControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideFiscalYearControllerFactory.create(builder.controllerModule));

    // The factory takes only the module. The helper's context, preferences and session controller
    // are set separately, by injectGeneralErrorHelper, when inject(GeneralErrorHelper) is called.
    this.provideGeneralErrorHelperProvider =
        DoubleCheck.provider(
            GeneralErrorHelperModule_ProvideGeneralErrorHelperFactory.create(
                builder.generalErrorHelperModule));

    // The three REST service providers all read one RestServiceModule. Replacing that module on
    // the builder replaces all three sources together.
    this.provideAccountServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideAccountServiceFactory.create(builder.restServiceModule));

    this.provideAuthServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideAuthServiceFactory.create(builder.restServiceModule));

    this.provideDeleteEntityControllerProvider =
        DoubleCheck.provider(
            ControllerModule_ProvideDeleteEntityControllerFactory.create(builder.controllerModule));

    this.provideSyncServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideSyncServiceFactory.create(builder.restServiceModule));

    // Same AndroidModule instance as the context, notification and preference providers. build()
    // refuses to continue without it, so this factory never receives null.
    this.provideIntegrityCheckerProvider =
        DoubleCheck.provider(
            AndroidModule_ProvideIntegrityCheckerFactory.create(builder.androidModule));

    // Assigned last. Only the FCM listener service injection reads it, so its position relative to
    // the other providers does not matter.
    this.provideGsonProvider = DoubleCheck.provider(UtilModule_ProvideGsonFactory.create(builder.utilModule));
  }

  /**
   * Each public overload delegates to a private injectX method and discards the returned instance.
   * The caller's object is filled in place.
   */
  @Override
  public void inject(TimeOffApplication timeOffApplication) {
    // Sets the session controller and notification manager. The first call also triggers creation
    // of the cached application context through the notification factory's provider.
    injectTimeOffApplication(timeOffApplication);
  }

  /**
   * The activity overloads from here to UseTimeOffActivity each end in a method that sets at least
   * the account controller.
   */
  @Override
  public void inject(AboutActivity aboutActivity) {
    injectAboutActivity(aboutActivity);
  }

  @Override
  public void inject(AddAccountActivity addAccountActivity) {
    injectAddAccountActivity(addAccountActivity);
  }

  @Override
  public void inject(AdvancedAccrualsActivity advancedAccrualsActivity) {
    injectAdvancedAccrualsActivity(advancedAccrualsActivity);
  }

  @Override
  public void inject(BusinessSignInActivity businessSignInActivity) {
    injectBusinessSignInActivity(businessSignInActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(ChangeUserInfoActivity changeUserInfoActivity) {
    injectChangeUserInfoActivity(changeUserInfoActivity);
  }

  /**
   * DeeplinkActivity also receives the Branch instance, in addition to the base activity values.
   */
  @Override
  public void inject(DeeplinkActivity deeplinkActivity) {
    injectDeeplinkActivity(deeplinkActivity);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(HtmlReportActivity htmlReportActivity) {
    injectHtmlReportActivity(htmlReportActivity);
  }

  @Override
  public void inject(JobFormActivity jobFormActivity) {
    injectJobFormActivity(jobFormActivity);
  }

  @Override
  public void inject(LeaveTypeInformationActivity leaveTypeInformationActivity) {
    injectLeaveTypeInformationActivity(leaveTypeInformationActivity);
  }

  /**
   * MainActivity receives the session controller through two injectors. Both get the same cached
   * object.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(NewLeaveTypeActivity newLeaveTypeActivity) {
    injectNewLeaveTypeActivity(newLeaveTypeActivity);
  }

  @Override
  public void inject(OpenSourceLibrariesActivity openSourceLibrariesActivity) {
    injectOpenSourceLibrariesActivity(openSourceLibrariesActivity);
  }

  @Override
  public void inject(PlainTextReportActivity plainTextReportActivity) {
    injectPlainTextReportActivity(plainTextReportActivity);
  }

  @Override
  public void inject(RequestTimeOffActivity requestTimeOffActivity) {
    injectRequestTimeOffActivity(requestTimeOffActivity);
  }

  @Override
  public void inject(ScreenSlidePagerActivity screenSlidePagerActivity) {
    injectScreenSlidePagerActivity(screenSlidePagerActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(SignActivity signActivity) {
    injectSignActivity(signActivity);
  }

  /**
   * StartActivity goes through its own injector, not the base activity injector. It receives no
   * SessionController.
   */
  @Override
  public void inject(StartActivity startActivity) {
    injectStartActivity(startActivity);
  }

  @Override
  public void inject(SupportActivity supportActivity) {
    injectSupportActivity(supportActivity);
  }

  @Override
  public void inject(UseTimeOffActivity useTimeOffActivity) {
    injectUseTimeOffActivity(useTimeOffActivity);
  }

  /**
   * No members are set for SignFragment. The call returns without touching the instance.
   */
  @Override
  public void inject(SignFragment signFragment) {}

  /**
   * Sets the leave-type, account and session controllers on the accruals host fragment. Its page
   * fragments, handled by the empty overloads below, receive nothing.
   */
  @Override
  public void inject(AdvancedAccrualsFragment advancedAccrualsFragment) {
    injectAdvancedAccrualsFragment(advancedAccrualsFragment);
  }

  /**
   * This overload and the other accrual page overloads through AccrualsRolloverPageFragment have
   * empty bodies. Passing a page fragment here changes nothing on it.
   */
  @Override
  public void inject(AccrualsAvailabilityAfterDatePageFragment accrualsAvailabilityAfterDatePageFragment) {}

  @Override
  public void inject(AccrualsAvailabilityPageFragment accrualsAvailabilityPageFragment) {}

  @Override
  public void inject(AccrualsInitialAllocationPageFragment accrualsInitialAllocationPageFragment) {}

  @Override
  public void inject(AccrualsMaxAccruedTimePageFragment accrualsMaxAccruedTimePageFragment) {}

  @Override
  public void inject(AccrualsRateIntervalPageFragment accrualsRateIntervalPageFragment) {}

  @Override
  public void inject(AccrualsRatePageFragment accrualsRatePageFragment) {}

  @Override
  public void inject(AccrualsRolloverExpirationPageFragment accrualsRolloverExpirationPageFragment) {}

  @Override
  public void inject(AccrualsRolloverMaximumTimePageFragment accrualsRolloverMaximumTimePageFragment) {}

  @Override
  public void inject(AccrualsRolloverPageFragment accrualsRolloverPageFragment) {}

  @Override
  public void inject(AddAccountFragment addAccountFragment) {
    injectAddAccountFragment(addAccountFragment);
  }

  /**
   * Fills the same six values as the SignInFragment overload, through the same injectors.
   */
  @Override
  public void inject(BusinessSignInFragment businessSignInFragment) {
    injectBusinessSignInFragment(businessSignInFragment);
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    injectChangePasswordFragment(changePasswordFragment);
  }

  @Override
  public void inject(ChangeUserInfoFragment changeUserInfoFragment) {
    injectChangeUserInfoFragment(changeUserInfoFragment);
  }

  @Override
  public void inject(FeedbackFragment feedbackFragment) {
    injectFeedbackFragment(feedbackFragment);
  }

  /**
   * HomeFragment receives the widest set of values among the UI classes, including the only
   * SharedPreferences handed to a fragment.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(JobBaseFragment jobBaseFragment) {
    injectJobBaseFragment(jobBaseFragment);
  }

  @Override
  public void inject(JobFormFragment jobFormFragment) {
    injectJobFormFragment(jobFormFragment);
  }

  @Override
  public void inject(JobInfoFragment jobInfoFragment) {
    injectJobInfoFragment(jobInfoFragment);
  }

  @Override
  public void inject(LeaveTypeInformationFragment leaveTypeInformationFragment) {
    injectLeaveTypeInformationFragment(leaveTypeInformationFragment);
  }

  @Override
  public void inject(NewLeaveTypeFragment newLeaveTypeFragment) {
    injectNewLeaveTypeFragment(newLeaveTypeFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(ReportsBaseFragment reportsBaseFragment) {
    injectReportsBaseFragment(reportsBaseFragment);
  }

  @Override
  public void inject(ReportsGenerationFragment reportsGenerationFragment) {
    injectReportsGenerationFragment(reportsGenerationFragment);
  }

  @Override
  public void inject(RequestTimeOffFragment requestTimeOffFragment) {
    injectRequestTimeOffFragment(requestTimeOffFragment);
  }

  @Override
  public void inject(SignInFragment signInFragment) {
    injectSignInFragment(signInFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFragment(signUpFragment);
  }

  /**
   * Empty body: ScreenSlidePagerFragment receives nothing from this component.
   */
  @Override
  public void inject(ScreenSlidePagerFragment screenSlidePagerFragment) {}

  @Override
  public void inject(SlideShowFragment slideShowFragment) {
    injectSlideShowFragment(slideShowFragment);
  }

  @Override
  public void inject(SupportFragment supportFragment) {
    injectSupportFragment(supportFragment);
  }

  /**
   * The SettingsFragment, HtmlFragment and PlainTextFragment overloads are all empty. Each call
   * leaves its instance untouched.
   */
  @Override
  public void inject(SettingsFragment settingsFragment) {}

  @Override
  public void inject(HtmlFragment htmlFragment) {}

  @Override
  public void inject(PlainTextFragment plainTextFragment) {}

  @Override
  public void inject(UseTimeOffFragment useTimeOffFragment) {
    injectUseTimeOffFragment(useTimeOffFragment);
  }

  /**
   * EmptyJobsFragment, AboutFragment, OpenSourceLibrariesFragment and EmptyReportsFragment
   * likewise receive nothing.
   */
  @Override
  public void inject(EmptyJobsFragment emptyJobsFragment) {}

  @Override
  public void inject(AboutFragment aboutFragment) {}

  @Override
  public void inject(OpenSourceLibrariesFragment openSourceLibrariesFragment) {}

  @Override
  public void inject(EmptyReportsFragment emptyReportsFragment) {}

  /**
   * Nothing in this class calls the controller overloads itself. Because the controller providers
   * take only ControllerModule, a controller's own dependencies are set only when some caller
   * passes the instance to one of these overloads.
   */
  @Override
  public void inject(AccountController accountController) {
    injectAccountController(accountController);
  }

  @Override
  public void inject(AuthController authController) {
    injectAuthController(authController);
  }

  /**
   * DatabaseHelper receives only the shared session controller.
   */
  @Override
  public void inject(DatabaseHelper databaseHelper) {
    injectDatabaseHelper(databaseHelper);
  }

  @Override
  public void inject(SessionController sessionController) {
    injectSessionController(sessionController);
  }

  @Override
  public void inject(SyncController syncController) {
    injectSyncController(syncController);
  }

  @Override
  public void inject(JobController jobController) {
    injectJobController(jobController);
  }

  @Override
  public void inject(LeaveTypeController leaveTypeController) {
    injectLeaveTypeController(leaveTypeController);
  }

  @Override
  public void inject(FiscalYearController fiscalYearController) {
    injectFiscalYearController(fiscalYearController);
  }

  @Override
  public void inject(DeleteEntityController deleteEntityController) {
    injectDeleteEntityController(deleteEntityController);
  }

  @Override
  public void inject(TimeOffController timeOffController) {
    injectTimeOffController(timeOffController);
  }

  @Override
  public void inject(GeneralErrorHelper generalErrorHelper) {
    injectGeneralErrorHelper(generalErrorHelper);
  }

  /**
   * The three Firebase-related and receiver overloads below are the only injections that read from
   * the Gson provider, or that read both the account controller and the session controller outside
   * the UI classes.
   */
  @Override
  public void inject(RegistrationIntentService registrationIntentService) {
    injectRegistrationIntentService(registrationIntentService);
  }

  /**
   * The parameter is a RefreshServiceToken, named receiver. It gets the auth and session
   * controllers.
   */
  @Override
  public void inject(RefreshServiceToken receiver) {
    injectRefreshServiceToken(receiver);
  }

  @Override
  public void inject(TimeOffFcmListenerService timeOffFcmListenerService) {
    injectTimeOffFcmListenerService(timeOffFcmListenerService);
  }

  /**
   * Returns the instance it was given. The public overload ignores the result, so the return value
   * is only for chaining.
   */
  private TimeOffApplication injectTimeOffApplication(TimeOffApplication instance) {
    TimeOffApplication_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    // The first get() here creates the NotificationManager and, through the factory's context
    // provider, the cached application Context.
    TimeOffApplication_MembersInjector.injectNotificationManager(
        instance, provideNotificationManagerProvider.get());
    return instance;
  }

  /**
   * Sets the two values handled by BaseAppCompatActivity's injector. Every activity method from
   * here to injectUseTimeOffActivity sets this same pair, except injectStartActivity.
   */
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair; AddAccountActivity has no injector of its own here.
   */
  private AddAccountActivity injectAddAccountActivity(AddAccountActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair. The accruals values go to AdvancedAccrualsFragment instead, in
   * injectAdvancedAccrualsFragment.
   */
  private AdvancedAccrualsActivity injectAdvancedAccrualsActivity(
      AdvancedAccrualsActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair. The sign-in values are set on BusinessSignInFragment.
   */
  private BusinessSignInActivity injectBusinessSignInActivity(BusinessSignInActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  private ChangeUserInfoActivity injectChangeUserInfoActivity(ChangeUserInfoActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * After the base pair, it also sets Branch. This is the same cached instance that StartActivity
   * receives.
   */
  private DeeplinkActivity injectDeeplinkActivity(DeeplinkActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    // Reads the cached Branch. The first activity to call get() triggers its creation from
    // UtilModule.
    DeeplinkActivity_MembersInjector.injectBranch(instance, provideBranchProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair; feedback-specific values go to FeedbackFragment.
   */
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair. HomeActivity's content fragment gets its own, larger set in
   * injectHomeFragment.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * The HTML and plain-text report activities both receive just the base activity pair.
   */
  private HtmlReportActivity injectHtmlReportActivity(HtmlReportActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair. Job form data access is set on JobFormFragment instead.
   */
  private JobFormActivity injectJobFormActivity(JobFormActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  private LeaveTypeInformationActivity injectLeaveTypeInformationActivity(
      LeaveTypeInformationActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Base activity values first, then MainActivity's own injector.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    // This second SessionController setter receives the same cached object as the base setter two
    // lines above, because the provider returns one instance per component.
    MainActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair. NewLeaveTypeFragment receives its own session controller
   * separately.
   */
  private NewLeaveTypeActivity injectNewLeaveTypeActivity(NewLeaveTypeActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  private OpenSourceLibrariesActivity injectOpenSourceLibrariesActivity(
      OpenSourceLibrariesActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  private PlainTextReportActivity injectPlainTextReportActivity(PlainTextReportActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair. RequestTimeOffFragment receives the time-off and sync values.
   */
  private RequestTimeOffActivity injectRequestTimeOffActivity(RequestTimeOffActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair. ScreenSlidePagerFragment's overload is empty.
   */
  private ScreenSlidePagerActivity injectScreenSlidePagerActivity(
      ScreenSlidePagerActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair; SettingsFragment's overload sets nothing.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  private SignActivity injectSignActivity(SignActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Uses StartActivity's own injector instead of the base activity injector. It sets only
   * AccountController and Branch; no SessionController is assigned here.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    // Same cached Branch as DeeplinkActivity receives.
    StartActivity_MembersInjector.injectBranch(
        instance, provideBranchProvider.get());
    return instance;
  }

  private SupportActivity injectSupportActivity(SupportActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Only the base activity pair. UseTimeOffFragment receives its session controller separately.
   */
  private UseTimeOffActivity injectUseTimeOffActivity(UseTimeOffActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    BaseAppCompatActivity_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Three controllers are set, with the leave-type controller first. This is the only fragment
   * method that sets exactly these three together.
   */
  private AdvancedAccrualsFragment injectAdvancedAccrualsFragment(
      AdvancedAccrualsFragment instance) {
    AdvancedAccrualsFragment_MembersInjector.injectLeaveTypeController(
        instance, provideLeaveTypeControllerProvider.get());
    AdvancedAccrualsFragment_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    AdvancedAccrualsFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * AddAccountFragment receives only the session controller.
   */
  private AddAccountFragment injectAddAccountFragment(AddAccountFragment instance) {
    AddAccountFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * The same six setters, in the same order, as injectSignInFragment. The sync-fragment injector
   * and the sign-in injector each receive the auth controller, and both get the one cached
   * instance.
   */
  private BusinessSignInFragment injectBusinessSignInFragment(BusinessSignInFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    SignInFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SignInFragment_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    SignInFragment_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    return instance;
  }

  /**
   * ChangePasswordFragment receives the account and session controllers and nothing from the
   * sync-fragment injector.
   */
  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    ChangePasswordFragment_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    ChangePasswordFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Three sync-fragment values, then four of ChangeUserInfoFragment's own. The auth, session and
   * sync controllers are each set twice, but every pair refers to one cached object.
   */
  private ChangeUserInfoFragment injectChangeUserInfoFragment(ChangeUserInfoFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    ChangeUserInfoFragment_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    ChangeUserInfoFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    ChangeUserInfoFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    ChangeUserInfoFragment_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    return instance;
  }

  /**
   * Uses the shared support-feedback injector. injectSupportFragment below sets the same two
   * values the same way.
   */
  private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    SupportFeedbackFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    SupportFeedbackFragment_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    return instance;
  }

  /**
   * Sync-fragment values first, then six of HomeFragment's own. The auth and session controllers
   * reach the instance through both injectors as the same cached objects.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    HomeFragment_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    HomeFragment_MembersInjector.injectTimeOffController(
        instance, provideTimeOffControllerProvider.get());
    HomeFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    HomeFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    HomeFragment_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    // The first get() here, if no earlier injection has asked, creates the SharedPreferences from
    // AndroidModule.
    HomeFragment_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * JobBaseFragment receives only the job controller.
   */
  private JobBaseFragment injectJobBaseFragment(JobBaseFragment instance) {
    JobBaseFragment_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    return instance;
  }

  /**
   * The only fragment that receives FiscalYearController. Sync-fragment values are set before its
   * four own values.
   */
  private JobFormFragment injectJobFormFragment(JobFormFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    JobFormFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    JobFormFragment_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    JobFormFragment_MembersInjector.injectLeaveTypeController(
        instance, provideLeaveTypeControllerProvider.get());
    JobFormFragment_MembersInjector.injectFiscalYearController(
        instance, provideFiscalYearControllerProvider.get());
    return instance;
  }

  /**
   * Leave-type and job controllers only. There is no session or sync value for JobInfoFragment.
   */
  private JobInfoFragment injectJobInfoFragment(JobInfoFragment instance) {
    JobInfoFragment_MembersInjector.injectLeaveTypeController(
        instance, provideLeaveTypeControllerProvider.get());
    JobInfoFragment_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    return instance;
  }

  /**
   * Sync-fragment values, then the leave-type and session controllers. The session controller is
   * set through both injectors as the same instance.
   */
  private LeaveTypeInformationFragment injectLeaveTypeInformationFragment(
      LeaveTypeInformationFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    LeaveTypeInformationFragment_MembersInjector.injectLeaveTypeController(
        instance, provideLeaveTypeControllerProvider.get());
    LeaveTypeInformationFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * NewLeaveTypeFragment receives only the session controller.
   */
  private NewLeaveTypeFragment injectNewLeaveTypeFragment(NewLeaveTypeFragment instance) {
    NewLeaveTypeFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Auth and session controllers only. There is no account controller for ProfileFragment here.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    ProfileFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * ReportsBaseFragment receives only the job controller.
   */
  private ReportsBaseFragment injectReportsBaseFragment(ReportsBaseFragment instance) {
    ReportsBaseFragment_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    return instance;
  }

  /**
   * The only fragment given the NotificationManager. Its first get() may create both the manager
   * and the application context.
   */
  private ReportsGenerationFragment injectReportsGenerationFragment(
      ReportsGenerationFragment instance) {
    ReportsGenerationFragment_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    ReportsGenerationFragment_MembersInjector.injectNotificationManager(
        instance, provideNotificationManagerProvider.get());
    ReportsGenerationFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Sync-fragment values, then the time-off and session controllers. RequestTimeOffFragment and
   * HomeFragment are the only fragments that get TimeOffController.
   */
  private RequestTimeOffFragment injectRequestTimeOffFragment(RequestTimeOffFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    RequestTimeOffFragment_MembersInjector.injectTimeOffController(
        instance, provideTimeOffControllerProvider.get());
    RequestTimeOffFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Three sync-fragment values, then the sign-in injector's auth, job and account controllers. The
   * auth controller is set twice as one cached object.
   */
  private SignInFragment injectSignInFragment(SignInFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    SignInFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SignInFragment_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    SignInFragment_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    return instance;
  }

  /**
   * Sync-fragment values, then four of SignUpFragment's own. The session and auth controllers each
   * arrive twice as the same instance.
   */
  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    SyncFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SyncFragment_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    SyncFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    SignUpFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    SignUpFragment_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    SignUpFragment_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    SignUpFragment_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    return instance;
  }

  /**
   * SlideShowFragment receives only the session controller.
   */
  private SlideShowFragment injectSlideShowFragment(SlideShowFragment instance) {
    SlideShowFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Same two setters as injectFeedbackFragment, through the shared support-feedback injector.
   */
  private SupportFragment injectSupportFragment(SupportFragment instance) {
    SupportFeedbackFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    SupportFeedbackFragment_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    return instance;
  }

  /**
   * UseTimeOffFragment receives only the session controller; unlike RequestTimeOffFragment, it
   * gets no time-off controller here.
   */
  private UseTimeOffFragment injectUseTimeOffFragment(UseTimeOffFragment instance) {
    UseTimeOffFragment_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * ServiceController's injector runs first, then AccountController's own. The auth and session
   * controllers are set through both as the same cached instances.
   */
  private AccountController injectAccountController(AccountController instance) {
    ServiceController_MembersInjector.injectGeneralErrorHelper(
        instance, provideGeneralErrorHelperProvider.get());
    ServiceController_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    ServiceController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    AccountController_MembersInjector.injectAccountService(
        instance, provideAccountServiceProvider.get());
    AccountController_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    AccountController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    // Reading the sync controller only returns the cached object; it does not run
    // injectSyncController. AccountController and SyncController can therefore refer to each other
    // without recursion in this class.
    AccountController_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    return instance;
  }

  /**
   * Eight values, all through AuthController's own injector. Unlike the account and sync
   * controllers, AuthController gets nothing from the ServiceController injector, so no
   * GeneralErrorHelper.
   */
  private AuthController injectAuthController(AuthController instance) {
    AuthController_MembersInjector.injectAccountService(
        instance, provideAccountServiceProvider.get());
    AuthController_MembersInjector.injectAuthService(
        instance, provideAuthServiceProvider.get());
    AuthController_MembersInjector.injectDeleteEntityController(
        instance, provideDeleteEntityControllerProvider.get());
    AuthController_MembersInjector.injectFiscalYearController(
        instance, provideFiscalYearControllerProvider.get());
    AuthController_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    AuthController_MembersInjector.injectLeaveTypeController(
        instance, provideLeaveTypeControllerProvider.get());
    AuthController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    AuthController_MembersInjector.injectTimeOffController(
        instance, provideTimeOffControllerProvider.get());
    return instance;
  }

  /**
   * Session controller only.
   */
  private DatabaseHelper injectDatabaseHelper(DatabaseHelper instance) {
    DatabaseHelper_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * The only place that hands SessionController its SharedPreferences. Other injections read the
   * session controller, but they leave its preferences unset until this overload runs on it.
   */
  private SessionController injectSessionController(SessionController instance) {
    SessionController_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The largest set in this class, with eleven setters: three from ServiceController's injector,
   * then eight of SyncController's own. The session controller is set twice as the same instance.
   */
  private SyncController injectSyncController(SyncController instance) {
    ServiceController_MembersInjector.injectGeneralErrorHelper(
        instance, provideGeneralErrorHelperProvider.get());
    ServiceController_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    ServiceController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    SyncController_MembersInjector.injectSyncService(instance, provideSyncServiceProvider.get());
    SyncController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    SyncController_MembersInjector.injectJobController(
        instance, provideJobControllerProvider.get());
    SyncController_MembersInjector.injectLeaveTypeController(
        instance, provideLeaveTypeControllerProvider.get());
    SyncController_MembersInjector.injectFiscalYearController(
        instance, provideFiscalYearControllerProvider.get());
    SyncController_MembersInjector.injectTimeOffController(
        instance, provideTimeOffControllerProvider.get());
    SyncController_MembersInjector.injectDeleteEntityController(
        instance, provideDeleteEntityControllerProvider.get());
    // SyncController and JobController share one cached IntegrityChecker.
    SyncController_MembersInjector.injectIntegrityChecker(
        instance, provideIntegrityCheckerProvider.get());
    return instance;
  }

  /**
   * The DatabaseController injector sets the session controller. JobController's own injector then
   * adds the integrity checker.
   */
  private JobController injectJobController(JobController instance) {
    DatabaseController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    JobController_MembersInjector.injectIntegrityChecker(
        instance, provideIntegrityCheckerProvider.get());
    return instance;
  }

  /**
   * LeaveTypeController, DeleteEntityController and TimeOffController each receive only the
   * session controller, through the DatabaseController injector.
   */
  private LeaveTypeController injectLeaveTypeController(LeaveTypeController instance) {
    DatabaseController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Gets the session controller as a DatabaseController, then the leave-type controller through
   * its own injector.
   */
  private FiscalYearController injectFiscalYearController(FiscalYearController instance) {
    DatabaseController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    FiscalYearController_MembersInjector.injectLeaveTypeController(
        instance, provideLeaveTypeControllerProvider.get());
    return instance;
  }

  private DeleteEntityController injectDeleteEntityController(
      DeleteEntityController instance) {
    DatabaseController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  private TimeOffController injectTimeOffController(TimeOffController instance) {
    DatabaseController_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Receives the application context, the preferences and the session controller. The context here
   * is the same cached one the notification factory uses.
   */
  private GeneralErrorHelper injectGeneralErrorHelper(GeneralErrorHelper instance) {
    GeneralErrorHelper_MembersInjector.injectApplicationContext(
        instance, provideApplicationContextProvider.get());
    GeneralErrorHelper_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    GeneralErrorHelper_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Account and session controllers for the registration service.
   */
  private RegistrationIntentService injectRegistrationIntentService(
      RegistrationIntentService instance) {
    RegistrationIntentService_MembersInjector.injectAccountController(
        instance, provideAccountControllerProvider.get());
    RegistrationIntentService_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Auth and session controllers for RefreshServiceToken.
   */
  private RefreshServiceToken injectRefreshServiceToken(RefreshServiceToken instance) {
    RefreshServiceToken_MembersInjector.injectAuthController(
        instance, provideAuthControllerProvider.get());
    RefreshServiceToken_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    return instance;
  }

  /**
   * Five values; this is the only injection that reads the Gson provider. The sync and time-off
   * controllers it gets are the same cached objects the UI classes use.
   */
  private TimeOffFcmListenerService injectTimeOffFcmListenerService(
      TimeOffFcmListenerService instance) {
    TimeOffFcmListenerService_MembersInjector.injectGson(instance, provideGsonProvider.get());
    TimeOffFcmListenerService_MembersInjector.injectNotificationManager(
        instance, provideNotificationManagerProvider.get());
    TimeOffFcmListenerService_MembersInjector.injectTimeOffController(
        instance, provideTimeOffControllerProvider.get());
    TimeOffFcmListenerService_MembersInjector.injectSessionController(
        instance, provideSessionControllerProvider.get());
    TimeOffFcmListenerService_MembersInjector.injectSyncController(
        instance, provideSyncControllerProvider.get());
    return instance;
  }

  /**
   * Collects module instances before the component exists. The setters can be called in any order
   * and more than once; the last non-null value passed is kept.
   */
  public static final class Builder {
    /**
     * Null until set. If never set, build() replaces it with a new GeneralErrorHelperModule.
     */
    private GeneralErrorHelperModule generalErrorHelperModule;

    /**
     * Null until set. If never set, build() replaces it with a new RestServiceModule.
     */
    private RestServiceModule restServiceModule;

    /**
     * Null until set. If never set, build() replaces it with a new ControllerModule.
     */
    private ControllerModule controllerModule;

    /**
     * Has no default. build() throws if it was never set.
     */
    private AndroidModule androidModule;

    /**
     * Null until set. If never set, build() replaces it with a new UtilModule.
     */
    private UtilModule utilModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {}

    /**
     * Fills defaults and checks AndroidModule, in this order: controller, android, util, error
     * helper, REST. For example, with only androidModule set, four new modules are created and the
     * component is returned. With androidModule missing, the controller default is already stored
     * before the IllegalStateException, so a later androidModule(...) followed by build()
     * succeeds.
     */
    public ApplicationComponent build() {
      if (controllerModule == null) {
        this.controllerModule = new ControllerModule();
      }
      if (androidModule == null) {
        // The message is the module's canonical name followed by "must be set", that is,
        // com.vallenix.android.module.AndroidModule must be set.
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      if (generalErrorHelperModule == null) {
        this.generalErrorHelperModule = new GeneralErrorHelperModule();
      }
      if (restServiceModule == null) {
        this.restServiceModule = new RestServiceModule();
      }
      // Each call creates a separate component with its own provider caches. Two components built
      // from one builder share module objects, but not the cached controllers or services.
      return new DaggerApplicationComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // Null is still rejected with a NullPointerException, even though the module is then
      // discarded.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder receiverModule(ReceiverModule receiverModule) {
      // Same check as databaseModule; a non-null argument is dropped and the builder is returned
      // unchanged.
      Preconditions.checkNotNull(receiverModule);
      return this;
    }

    public Builder generalErrorHelperModule(GeneralErrorHelperModule generalErrorHelperModule) {
      // A null argument fails here with a NullPointerException rather than later in build(). A
      // second call replaces the first value.
      this.generalErrorHelperModule = Preconditions.checkNotNull(generalErrorHelperModule);
      return this;
    }

    public Builder restServiceModule(RestServiceModule restServiceModule) {
      this.restServiceModule = Preconditions.checkNotNull(restServiceModule);
      return this;
    }

    public Builder controllerModule(ControllerModule controllerModule) {
      // Setting this skips the default in build(). All nine controller providers then come from
      // this instance.
      this.controllerModule = Preconditions.checkNotNull(controllerModule);
      return this;
    }

    public Builder androidModule(AndroidModule androidModule) {
      // The one module build() requires. The context, notification manager, preferences and
      // integrity checker all come from it.
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      // Replacing this module changes the source of both the Branch and Gson providers.
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }
  }
}
