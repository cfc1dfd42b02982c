/*
 * Declares the Dagger component that wires the app's object graph: Dagger generates an
 * implementation that builds bindings from the seven listed modules and exposes one
 * members-injection method per listed class. Each inject call fills the @Inject fields and methods
 * of the given instance, walking its declared type and superclasses, so a caller must invoke it
 * before touching those fields. The methods are overloads resolved at compile time by the
 * argument's static type. Singleton-scoped bindings are held by the component instance, so every
 * target injected through the same instance shares them.
 */
package com.vallenix.android;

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
import com.vallenix.android.module.AndroidModule;
import com.vallenix.android.module.ControllerModule;
import com.vallenix.android.module.DatabaseModule;
import com.vallenix.android.module.GeneralErrorHelperModule;
import com.vallenix.android.module.ReceiverModule;
import com.vallenix.android.module.RestServiceModule;
import com.vallenix.android.module.UtilModule;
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

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AndroidModule.class, ControllerModule.class, DatabaseModule.class,
        GeneralErrorHelperModule.class, ReceiverModule.class, RestServiceModule.class, UtilModule.class})
public interface ApplicationComponent {

    //Java
    void inject(TimeOffApplication application);
    // Members injection only: the instance is made elsewhere and this call fills its @Inject
    // fields; an instance never passed here keeps those fields null.
    void inject(RefreshServiceToken refreshServiceToken);

    //Controllers
    void inject(AccountController controller);
    // Controllers get their dependencies through these calls, so a controller that reads an
    // injected field before it has been passed to its method here would see null.
    void inject(AuthController controller);
    void inject(DeleteEntityController controller);
    void inject(FiscalYearController controller);
    void inject(JobController controller);
    void inject(LeaveTypeController controller);
    void inject(SessionController controller);
    void inject(SyncController controller);
    // The order of these declarations has no effect on the generated code or on when any target is
    // injected.
    void inject(TimeOffController controller);

    //Firebase
    void inject(RegistrationIntentService service);
    // Android creates services itself, so their dependencies can only arrive through members
    // injection like this, called after the service exists.
    void inject(TimeOffFcmListenerService service);

    //Helpers
    void inject(DatabaseHelper helper);
    // Helpers are injected in place like the controllers and share the same singleton-scoped
    // bindings as every other target of this component instance.
    void inject(GeneralErrorHelper helper);

    //Activities and fragments
    void inject(MainActivity activity);
    // Activities and fragments are instantiated by the framework; each passes its own concrete
    // type, because the overload is chosen from the static type and only members of that type and
    // its superclasses are filled.
    void inject(SettingsActivity activity);
    void inject(SettingsFragment fragment);
    void inject(AdvancedAccrualsActivity activity);
    void inject(AdvancedAccrualsFragment fragment);
    // Each accruals page has its own method; a page class added later needs one too, since passing
    // it through another page's method only compiles if it subclasses that page, and then only
    // that page's fields would be filled.
    void inject(AccrualsAvailabilityAfterDatePageFragment fragment);
    void inject(AccrualsAvailabilityPageFragment fragment);
    void inject(AccrualsInitialAllocationPageFragment fragment);
    void inject(AccrualsMaxAccruedTimePageFragment fragment);
    void inject(AccrualsRateIntervalPageFragment fragment);
    void inject(AccrualsRatePageFragment fragment);
    void inject(AccrualsRolloverExpirationPageFragment fragment);
    void inject(AccrualsRolloverMaximumTimePageFragment fragment);
    void inject(AccrualsRolloverPageFragment fragment);
    void inject(StartActivity activity);
    void inject(HtmlFragment fragment);
    void inject(PlainTextFragment fragment);
    void inject(DeeplinkActivity activity);
    void inject(HomeActivity activity);
    void inject(HomeFragment fragment);
    void inject(EmptyJobsFragment fragment);
    // Injecting through JobBaseFragment fills only fields declared on it and its superclasses; a
    // subclass declaring its own @Inject fields must go through a method typed to that subclass.
    void inject(JobBaseFragment fragment);
    void inject(JobFormActivity activity);
    void inject(JobFormFragment fragment);
    void inject(JobInfoFragment fragment);
    void inject(NewLeaveTypeActivity activity);
    void inject(NewLeaveTypeFragment fragment);
    void inject(ProfileFragment fragment);
    void inject(AboutActivity activity);
    void inject(AboutFragment fragment);
    void inject(OpenSourceLibrariesActivity activity);
    void inject(OpenSourceLibrariesFragment fragment);
    void inject(AddAccountActivity activity);
    void inject(AddAccountFragment fragment);
    void inject(ChangePasswordActivity activity);
    void inject(ChangePasswordFragment fragment);
    void inject(ChangeUserInfoActivity activity);
    void inject(ChangeUserInfoFragment fragment);
    void inject(FeedbackActivity activity);
    void inject(FeedbackFragment fragment);
    void inject(SupportActivity activity);
    void inject(SupportFragment fragment);
    void inject(EmptyReportsFragment fragment);
    void inject(HtmlReportActivity activity);
    void inject(PlainTextReportActivity activity);
    // As with JobBaseFragment, this overload fills only ReportsBaseFragment's own and inherited
    // fields, never those added by a subclass.
    void inject(ReportsBaseFragment fragment);
    void inject(ReportsGenerationFragment fragment);
    void inject(BusinessSignInActivity activity);
    void inject(BusinessSignInFragment fragment);
    void inject(SignActivity activity);
    void inject(SignFragment fragment);
    // Separate overloads for each sign-in fragment mean each instance receives the fields of its
    // own class, whatever their inheritance.
    void inject(SignInFragment fragment);
    void inject(SignUpFragment fragment);
    void inject(ScreenSlidePagerActivity activity);
    void inject(ScreenSlidePagerFragment fragment);
    void inject(SlideShowFragment fragment);
    void inject(LeaveTypeInformationActivity activity);
    void inject(LeaveTypeInformationFragment fragment);
    void inject(RequestTimeOffActivity activity);
    void inject(RequestTimeOffFragment fragment);
    void inject(UseTimeOffActivity activity);
    // A new class with @Inject fields needs a method here declared with its exact type; Dagger
    // then generates its injector on the next build.
    void inject(UseTimeOffFragment fragment);
}
