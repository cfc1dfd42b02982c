/*
 * Entry point for building navigation intents. with(context) wraps a Context in a
 * WithContextSetState, and each goto method on that object returns a new intent builder for one
 * activity, built with the same context. Callers chain the two, as in
 * with(ctx).gotoHomeActivity(), and then use the returned builder. No state is kept beyond the
 * stored context, so one WithContextSetState can hand out several builders.
 */
package com.vallenix.android.ui;

import android.content.Context;

import com.vallenix.android.ui.accruals.AdvancedAccrualsActivity$$IntentBuilder;
import com.vallenix.android.ui.home.HomeActivity$$IntentBuilder;
import com.vallenix.android.ui.jobs.JobFormActivity$$IntentBuilder;
import com.vallenix.android.ui.leaveType.NewLeaveTypeActivity$$IntentBuilder;
import com.vallenix.android.ui.profile.about.AboutActivity$$IntentBuilder;
import com.vallenix.android.ui.profile.about.OpenSourceLibrariesActivity$$IntentBuilder;
import com.vallenix.android.ui.profile.addaccount.AddAccountActivity$$IntentBuilder;
import com.vallenix.android.ui.profile.changepassword.ChangePasswordActivity$$IntentBuilder;
import com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoActivity$$IntentBuilder;
import com.vallenix.android.ui.profile.supportfeedback.FeedbackActivity$$IntentBuilder;
import com.vallenix.android.ui.profile.supportfeedback.SupportActivity$$IntentBuilder;
import com.vallenix.android.ui.reports.HtmlReportActivity$$IntentBuilder;
import com.vallenix.android.ui.reports.PlainTextReportActivity$$IntentBuilder;
import com.vallenix.android.ui.signin.BusinessSignInActivity$$IntentBuilder;
import com.vallenix.android.ui.signin.SignActivity$$IntentBuilder;
import com.vallenix.android.ui.slideshow.ScreenSlidePagerActivity$$IntentBuilder;
import com.vallenix.android.ui.timeoffs.LeaveTypeInformationActivity$$IntentBuilder;
import com.vallenix.android.ui.timeoffs.RequestTimeOffActivity$$IntentBuilder;
import com.vallenix.android.ui.timeoffs.UseTimeOffActivity$$IntentBuilder;

public class Henson {


    /**
     * Private, so the class serves only as a holder for the static with method.
     */
    private Henson() {
    }

    /**
     * Starts every navigation chain and passes the context on unchanged to whichever builder is
     * requested.
     */
    public static WithContextSetState with(final Context context) {
        return new WithContextSetState(context);
    }

    /**
     * Holds the context between with and a goto call. Its constructor is private, so instances
     * come only from Henson.with.
     */
    public static class WithContextSetState {

        /**
         * Shared by every builder this object creates. Only the constructor assigns it, so it
         * never changes afterwards.
         */
        private Context context;

        private WithContextSetState(final Context context) {
            this.context = context;
        }

        /**
         * Each goto method allocates a fresh builder on every call, so no builder is shared
         * between calls.
         */
        public AdvancedAccrualsActivity$$IntentBuilder gotoAdvancedAccrualsActivity() {
            return new AdvancedAccrualsActivity$$IntentBuilder(context);
        }

        public RequestTimeOffActivity$$IntentBuilder gotoRequestTimeOffActivity() {
            return new RequestTimeOffActivity$$IntentBuilder(context);
        }

        /**
         * Each returned builder has its own type per activity, so callers only get the methods of
         * that activity's builder.
         */
        public HomeActivity$$IntentBuilder gotoHomeActivity() {
            return new HomeActivity$$IntentBuilder(context);
        }

        public AddAccountActivity$$IntentBuilder gotoAddAccountActivity() {
            return new AddAccountActivity$$IntentBuilder(context);
        }

        public HtmlReportActivity$$IntentBuilder gotoHtmlReportActivity() {
            return new HtmlReportActivity$$IntentBuilder(context);
        }

        public BusinessSignInActivity$$IntentBuilder gotoBusinessSignInActivity() {
            return new BusinessSignInActivity$$IntentBuilder(context);
        }

        public LeaveTypeInformationActivity$$IntentBuilder gotoLeaveTypeInformationActivity() {
            return new LeaveTypeInformationActivity$$IntentBuilder(context);
        }

        public SignActivity$$IntentBuilder gotoSignActivity() {
            return new SignActivity$$IntentBuilder(context);
        }

        public JobFormActivity$$IntentBuilder gotoJobFormActivity() {
            return new JobFormActivity$$IntentBuilder(context);
        }

        public OpenSourceLibrariesActivity$$IntentBuilder gotoOpenSourceLibrariesActivity() {
            return new OpenSourceLibrariesActivity$$IntentBuilder(context);
        }

        /**
         * SettingsActivity$$IntentBuilder is in this same package, which is why it needs no
         * import.
         */
        public SettingsActivity$$IntentBuilder gotoSettingsActivity() {
            return new SettingsActivity$$IntentBuilder(context);
        }

        public SupportActivity$$IntentBuilder gotoSupportActivity() {
            return new SupportActivity$$IntentBuilder(context);
        }

        public ChangePasswordActivity$$IntentBuilder gotoChangePasswordActivity() {
            return new ChangePasswordActivity$$IntentBuilder(context);
        }

        public PlainTextReportActivity$$IntentBuilder gotoPlainTextReportActivity() {
            return new PlainTextReportActivity$$IntentBuilder(context);
        }

        public FeedbackActivity$$IntentBuilder gotoFeedbackActivity() {
            return new FeedbackActivity$$IntentBuilder(context);
        }

        public NewLeaveTypeActivity$$IntentBuilder gotoNewLeaveTypeActivity() {
            return new NewLeaveTypeActivity$$IntentBuilder(context);
        }

        public ChangeUserInfoActivity$$IntentBuilder gotoChangeUserInfoActivity() {
            return new ChangeUserInfoActivity$$IntentBuilder(context);
        }

        public ScreenSlidePagerActivity$$IntentBuilder gotoScreenSlidePagerActivity() {
            return new ScreenSlidePagerActivity$$IntentBuilder(context);
        }

        public AboutActivity$$IntentBuilder gotoAboutActivity() {
            return new AboutActivity$$IntentBuilder(context);
        }

        /**
         * Like the others, this method passes only the context, and sets nothing else about the
         * target activity.
         */
        public UseTimeOffActivity$$IntentBuilder gotoUseTimeOffActivity() {
            return new UseTimeOffActivity$$IntentBuilder(context);
        }

    }
}
