/*
 * Robolectric tests of the profile tab and the screens it opens, against a local test server
 * started before and stopped after each test. signIn creates a personal account through the
 * server's register endpoint, or a business account directly on the server. It then logs in
 * through AuthController and returns the stored Session, which the screens read by account id.
 * Background network calls are awaited with waitFor, and server.received returns the JSON bodies
 * the app sent.
 */
package com.vallenix.android.profile;

import static com.vallenix.android.AppStartTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.model.Account;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.service.commons.GrantType;
import com.vallenix.android.model.service.request.LoginRequest;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.formcells.TextInputField;
import com.vallenix.android.ui.home.HomeActivity;
import com.vallenix.android.ui.profile.about.AboutActivity;
import com.vallenix.android.ui.profile.about.OpenSourceLibrariesActivity;
import com.vallenix.android.ui.profile.changepassword.ChangePasswordActivity;
import com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoActivity;
import com.vallenix.android.ui.profile.supportfeedback.FeedbackActivity;
import com.vallenix.android.ui.profile.supportfeedback.SupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import server.TimeOffServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * One password for every account the tests create, so later steps can log in or confirm with
     * it.
     */
    private static final String PASSWORD = "Secret#2024";
    private TimeOffServer server;
    /**
     * A separate SessionController reads the sessions the app stored, so the tests can see changes
     * the screens make.
     */
    private SessionController sessions;

    @Before
    public void setUp() throws Exception {
        // A new server on port 8080 for each test, stopped in tearDown.
        server = TimeOffServer.start(8080);
        sessions = new SessionController();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    private Session signIn(String email, String domain) throws Exception {
        // A null domain means a personal account.
        if (domain == null) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "account/register.json").openConnection();
            c.setDoOutput(true);
            // The registration body is written by hand as JSON; a 200 response means the account
            // exists before the login.
            c.getOutputStream().write(("{\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"username\":\"" + email
                    + "\",\"password\":\"" + PASSWORD + "\"}").getBytes());
            assertEquals(200, c.getResponseCode());
        } else {
            // Business accounts are added on the server side rather than registered.
            server.addBusinessAccount(domain, email, PASSWORD, "Ann", "Lee");
        }
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and failure both land in result, so waitFor ends either way, and a failure then
        // shows up as a ClassCastException on the Account cast below.
        new AuthController().login(null, new LoginRequest(GrantType.PASSWORD, email, PASSWORD, domain))
                .subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        // Returns the session the app stored, not the login result, so tests see what was
        // persisted.
        return sessions.getSession(((Account) result.get()).getAccountId());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Activity details(Session s) {
        // Passes the account id as the sessionId extra that the details screen reads.
        return open(ChangeUserInfoActivity.class, Henson.with(app()).gotoChangeUserInfoActivity().sessionId(s.getAccountId()).build());
    }

    private static Intent next() {
        ShadowLooper.idleMainLooper();
        // May return null when nothing was started.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String started() {
        return next().getComponent().getClassName();
    }

    private static void click(Activity a, int id) {
        // Unlike JobsTest.click this does not idle; callers idle through next, snackbar or
        // waitFor.
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        // Accepts either a plain EditText or a TextInputField, whose inner EditText gets the text.
        View v = a.findViewById(id);
        (v instanceof EditText ? (EditText) v : ((TextInputField) v).getEditText()).setText(text);
    }

    private static String snackbar(View v) {
        ShadowLooper.idleMainLooper();
        // Searches from the root view because the snackbar is attached above v; null means no
        // snackbar is showing.
        View found = v.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        return found == null ? null : ((TextView) found).getText().toString();
    }

    private static String token(Session s) {
        // Access tokens are compared to tell whether the app logged in again.
        return s.getAuthInfo().getAccessToken();
    }

    private static TimeOffApplication app() {
        return TimeOffApplication.getContext();
    }

    @Test
    public void profileTabListsAccountsAndOpensEachOption() throws Exception {
        Session personal = signIn("ann@example.com", null);
        signIn("ann@acme.com", "acme");
        // Home is opened with no Intent, and its profile tab lists every signed-in account.
        Activity home = open(HomeActivity.class, null);
        RecyclerView accounts = home.findViewById(R.id.accounts);
        // Waits for the adapter count and for both rows to be laid out, since the next lines read
        // child views.
        waitFor(() -> accounts.getAdapter().getItemCount() == 2 && accounts.getChildCount() == 2);
        // The business account comes first and shows its tenant; the personal account is second.
        assertEquals("acme", ((TextView) accounts.getChildAt(0).findViewById(R.id.account_tenant)).getText());
        assertEquals("ann@example.com", ((TextView) accounts.getChildAt(1).findViewById(R.id.account)).getText());
        accounts.getChildAt(1).performClick();
        // Tapping an account starts its details screen with the account id as sessionId.
        assertEquals(personal.getAccountId(), next().getStringExtra("sessionId"));

        RecyclerView options = home.findViewById(R.id.profile_options);
        // Option rows in order; null marks the rate-app row, which opens a market Intent instead
        // of an activity.
        Class<?>[] expected = {SupportActivity.class, FeedbackActivity.class, null, AboutActivity.class};
        for (int i = 0; i < expected.length; i++) {
            options.getChildAt(i).performClick();
            if (expected[i] == null) assertEquals("market://details?id=" + home.getPackageName(), next().getDataString());
            else assertEquals(expected[i].getName(), started());
        }
        click(home, R.id.add_an_account);
        // The extra's default of true makes this fail if the add-account screen is started without
        // continueToHomeAllowed set to false.
        assertFalse(next().getBooleanExtra("continueToHomeAllowed", true));
        click(home, R.id.share_app);
        // Sharing goes through a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
    }

    @Test
    public void accountDetailsChangeNameThenEmailWithPasswordAndNewLogin() throws Exception {
        Session s = signIn("ann@example.com", null);
        String id = s.getAccountId();
        Activity a = details(s);
        // Everything after the first word becomes the last name.
        type(a, R.id.change_user_first_name_last_name, "Ann Marie Lee");
        click(a, R.id.change_user_button);
        // A name change is saved without asking for the password.
        waitFor(() -> "Marie Lee".equals(sessions.getSession(id).getLastName()));
        type(a, R.id.change_email, "ann.lee@example.com");
        click(a, R.id.change_user_button);
        // Changing the email asks for the password in a dialog first.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.password)).setText(PASSWORD);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "ann.lee@example.com".equals(sessions.getSession(id).getEmail()));
        // An email change logs in again, so the stored token differs from the original one.
        assertNotEquals(token(s), token(sessions.getSession(id)));
        assertEquals("Ann Marie Lee", sessions.getSession(id).getCompleteName());
    }

    @Test
    public void accountDetailsRefuseMissingLastNameAndBadEmail() throws Exception {
        Activity a = details(signIn("ann@example.com", null));
        TextView error = a.findViewById(R.id.change_error);
        // A single word has no last name and is refused.
        type(a, R.id.change_user_first_name_last_name, "Ann");
        click(a, R.id.change_user_button);
        assertEquals(a.getString(R.string.error_first_name_last_name), error.getText().toString());
        type(a, R.id.change_user_first_name_last_name, "Ann Lee");
        type(a, R.id.change_email, "ann.example.com");
        click(a, R.id.change_user_button);
        assertEquals(a.getString(R.string.error_email_not_valid), error.getText().toString());
        // No password dialog appeared, because validation stopped first.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signOutKeepsOrDeletesLocalData() throws Exception {
        // Runs once keeping and once deleting local data, each pass with its own account.
        for (boolean keep : new boolean[]{true, false}) {
            Session s = signIn(keep ? "keep@example.com" : "wipe@example.com", null);
            // Only the keep pass saves a job before signing out.
            if (keep) Job.builder().employerName("Acme").employeeName("Ann").tenantId(1L).build().save();
            click(details(s), R.id.sign_out_button);
            // "No" (keep the data) is the positive button, "Yes" the negative one.
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(keep ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            // Either way Home opens, the account's session is gone and the personal session falls
            // back to guest.
            assertEquals(HomeActivity.class.getName(), started());
            assertNull(sessions.getSession(s.getAccountId()));
            assertTrue(sessions.getPersonalAccountSession().isGuest());
            // The job stays after the keep pass; after the delete pass nothing is left, not even
            // the job from the first pass.
            assertEquals(keep, new JobController().userHasJobs());
        }
    }

    @Test
    public void businessAccountIsReadOnlyChangesPasswordAndIsRemoved() throws Exception {
        Session s = signIn("ann@acme.com", "acme");
        Activity a = details(s);
        // A business account cannot edit its email, and its domain is shown.
        assertFalse(((TextInputField) a.findViewById(R.id.change_email)).getEditText().isEnabled());
        assertEquals("acme", ((TextInputField) a.findViewById(R.id.domain)).getText());
        click(a, R.id.change_password_button);
        Intent change = next();
        // The change-password screen is told it is for a business account, and it shows the
        // domain.
        assertTrue(change.getBooleanExtra("isBusinessAccount", false));
        Activity p = open(ChangePasswordActivity.class, change);
        assertEquals("acme", ((TextView) p.findViewById(R.id.change_password_domain)).getText().toString());
        type(p, R.id.change_user_old_password, PASSWORD);
        type(p, R.id.change_user_new_password, "Work#2025x");
        click(p, R.id.change_user_button);
        // The screen finishes once the server has accepted the change.
        waitFor(p::isFinishing);
        assertNotEquals(token(s), token(sessions.getSession(s.getAccountId())));
        Button signOut = a.findViewById(R.id.sign_out_button);
        // For a business account the sign-out button reads as removing the account from the
        // device, and its positive button confirms the removal.
        assertEquals(a.getString(R.string.remove_account_from_device), signOut.getText());
        signOut.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(HomeActivity.class.getName(), started());
        assertNull(sessions.getSession(s.getAccountId()));
    }

    @Test
    public void changePasswordRefusesWeakAndSamePasswordThenLogsInAgain() throws Exception {
        Session s = signIn("ann@example.com", null);
        Activity a = open(ChangePasswordActivity.class, Henson.with(app()).gotoChangePasswordActivity()
                .isBusinessAccount(false).sessionId(s.getAccountId()).build());
        View save = a.findViewById(R.id.change_user_button);
        type(a, R.id.change_user_old_password, PASSWORD);
        // A too-short password brings up both a snackbar and the inline error.
        type(a, R.id.change_user_new_password, "abc");
        save.performClick();
        assertNotNull(snackbar(save));
        assertEquals(View.VISIBLE, a.findViewById(R.id.change_password_new_password_error).getVisibility());
        type(a, R.id.change_user_new_password, PASSWORD);
        save.performClick();
        // Reusing the old password is refused with its own message.
        assertEquals(a.getString(R.string.error_same_password), snackbar(save));
        type(a, R.id.change_user_new_password, "Better#2025");
        save.performClick();
        waitFor(a::isFinishing);
        // A successful change logs in again, so the token differs.
        assertNotEquals(token(s), token(sessions.getSession(s.getAccountId())));
    }

    @Test
    public void supportWithoutAccountNeedsValidEmailAndSendsLocalData() throws Exception {
        // No session id is passed, so the support screen asks for an email.
        Activity a = open(SupportActivity.class, Henson.with(app()).gotoSupportActivity().build());
        View send = a.findViewById(R.id.send);
        assertEquals(View.VISIBLE, a.findViewById(R.id.support_feedback_email).getVisibility());
        type(a, R.id.support_feedback_message, "I cannot add a job");
        // Send stays disabled until both message and email have text, and the email format is
        // checked only when sending.
        assertFalse(send.isEnabled());
        type(a, R.id.support_feedback_email, "ann@");
        assertTrue(send.isEnabled());
        send.performClick();
        // This message is compared as literal text, not through a resource.
        assertEquals("Please enter a valid email", snackbar(send));
        type(a, R.id.support_feedback_email, "ann@example.com");
        ((Switch) a.findViewById(R.id.send_local_data_switch)).setChecked(true);
        send.performClick();
        waitFor(a::isFinishing);
        JsonObject sent = server.received("account/support.json").get(0);
        assertEquals("ann@example.com", sent.get("email_address").getAsString());
        // T marks a support request; the feedback test expects F.
        assertEquals("T", sent.get("support_type").getAsString());
        assertEquals("ann@example.com", server.received("account/localdata").get(0).get("email_address").getAsString());
        // The screen reports RESULT_OK to its caller after sending.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void feedbackFromProfileUsesSessionEmailAndShowsResult() throws Exception {
        signIn("ann@acme.com", "acme");
        Activity home = open(HomeActivity.class, null);
        RecyclerView options = home.findViewById(R.id.profile_options);
        // Row 1 of the profile options opens feedback.
        options.getChildAt(1).performClick();
        Intent intent = next();
        Activity a = open(FeedbackActivity.class, intent);
        // With a signed-in account the email field and the local-data switch are hidden, and the
        // account's email is sent instead.
        assertEquals(View.GONE, a.findViewById(R.id.support_feedback_email).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.send_local_data_switch).getVisibility());
        assertFalse(a.findViewById(R.id.send).isEnabled());
        type(a, R.id.support_feedback_message, "Nice app");
        click(a, R.id.send);
        waitFor(a::isFinishing);
        JsonObject sent = server.received("account/support.json").get(0);
        assertEquals("ann@acme.com", sent.get("email_address").getAsString());
        assertEquals("F", sent.get("support_type").getAsString());
        // The result is handed to Home by hand, and Home then shows the success snackbar.
        shadowOf(home).receiveResult(intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(a.getString(R.string.feedback_success_message), snackbar(options));
    }

    @Test
    public void aboutShowsVersionLinksAndLicences() throws Exception {
        Activity a = open(AboutActivity.class, Henson.with(app()).gotoAboutActivity().build());
        assertEquals("Ver. 4.1.8", ((TextView) a.findViewById(R.id.about_version_number)).getText().toString());
        click(a, R.id.about_legal_privacy);
        // The privacy link opens a view Intent whose data is the address held in the string
        // resource.
        assertEquals(a.getString(R.string.about_legal_privacy), next().getDataString());
        click(a, R.id.open_source_libraries);
        Activity libraries = open(OpenSourceLibrariesActivity.class, next());
        String url = shadowOf((WebView) libraries.findViewById(R.id.html_container)).getLastLoadedUrl();
        // The licence page is loaded from the app's assets.
        assertEquals("file:///android_asset/html/licenses.html", url);
        try (InputStream in = a.getAssets().open("html/licenses.html")) {
            // Reads the asset itself to check that it really lists the networking library.
            assertTrue(new String(in.readAllBytes()).contains("<li>Retrofit 2.8.1"));
        }
    }
}
