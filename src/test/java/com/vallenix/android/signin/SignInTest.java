/*
 * Robolectric tests for sign-up, personal and business sign-in, forgot password and the token
 * refresh at start-up, driven through the real activities against a local TimeOffServer on port
 * 8080. The last test uses its own server to check how the service HTTP client treats answers that
 * are not usable JSON. The static helpers open SignActivity on a given tab or
 * BusinessSignInActivity with a domain typed in, fill fields, click, and read back the snackbar or
 * the latest dialog. Results arrive asynchronously, so each test polls with waitFor on the
 * activity finishing, on stored sessions, or on request bodies the server has recorded.
 */
package com.vallenix.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static com.vallenix.android.AppStartTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.TenantType;
import com.vallenix.android.module.OkHttpClientFactory;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.StartActivity;
import com.vallenix.android.ui.signin.BusinessSignInActivity;
import com.vallenix.android.ui.signin.SignActivity;
import com.vallenix.android.ui.signin.SignTabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.TimeOffServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    // '-' is its only special character.
    private static final String PASSWORD = "Copper-Kite9";
    private TimeOffServer server;
    private SessionController sessions;

    @Before
    public void setUp() throws Exception {
        server = TimeOffServer.start(8080);
        // A new controller is made per test, and all session checks go through it.
        sessions = new SessionController();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The tab to show is passed as an intent extra holding the SignTabs value.
     */
    static Activity signActivity(SignTabs tab) {
        Intent intent = Henson.with(TimeOffApplication.getContext()).gotoSignActivity().tabSelected(tab.getValue()).build();
        return Robolectric.buildActivity(SignActivity.class, intent).setup().get();
    }

    /**
     * Creates a personal account directly over HTTP, bypassing the UI. setDoOutput makes
     * HttpURLConnection send a POST. The body is built by string concatenation, so the email must
     * not contain a quote.
     */
    private void register(String email) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "account/register.json").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"username\":\"" + email + "\",\"password\":\"" + PASSWORD + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /**
     * The domain is typed after setup, and the tests pass it with mixed case or empty.
     */
    static Activity businessActivity(String domain) {
        Intent intent = Henson.with(TimeOffApplication.getContext()).gotoBusinessSignInActivity().build();
        Activity a = Robolectric.buildActivity(BusinessSignInActivity.class, intent).setup().get();
        type(a, R.id.sign_in_domain, domain);
        return a;
    }

    /**
     * Returns an empty string when no snackbar is shown, so a polling comparison never meets null.
     */
    static String snackbar(Activity a) {
        TextView text = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * This assumes the forgot-password link opens a MaterialDialog as the latest dialog.
     */
    static MaterialDialog forgotPassword(Activity a) {
        a.findViewById(R.id.sign_in_forgot_password).performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void ok(MaterialDialog d, String email, String domain) {
        ((EditText) d.findViewById(R.id.email_input)).setText(email);
        // A null domain leaves the domain field untouched, as in the personal sign-in dialog.
        if (domain != null) ((EditText) d.findViewById(R.id.domain_input)).setText(domain);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        // Idling runs the click's main-thread work, so an inline validation error is visible right
        // away.
        ShadowLooper.idleMainLooper();
    }

    /**
     * This does not wait: the caller gets the activity back and decides what to wait for.
     */
    private static Activity signIn(Activity a, String email, String password) {
        type(a, R.id.sign_in_email, email);
        type(a, R.id.sign_in_password, password);
        a.findViewById(R.id.sign_in_button).performClick();
        return a;
    }

    @Test
    public void signUpStoresSessionAndRegistersDevice() throws Exception {
        Activity a = signActivity(SignTabs.SIGN_UP);
        type(a, R.id.sign_up_name, "Jane Doe");
        type(a, R.id.sign_up_email, "jane@example.com");
        type(a, R.id.sign_up_password, PASSWORD);
        a.findViewById(R.id.sign_up_button).performClick();
        // A successful sign-up finishes the activity; the stored personal session is then checked,
        // and push registration must reach the server.
        waitFor(a::isFinishing);
        Session s = sessions.getPersonalAccountSession();
        assertEquals("jane@example.com", s.getEmail());
        assertEquals("Jane Doe", s.getCompleteName());
        assertTrue(s.isNewsletter());
        waitFor(() -> !server.received("account/pushnotification/manage.json").isEmpty());
    }

    @Test
    public void signInRefusesWrongPasswordThenSignsIn() throws Exception {
        register("ann@example.com");
        // A wrong password must show the invalid-credentials snackbar and leave the personal
        // session as a guest.
        Activity wrong = signIn(signActivity(SignTabs.LOGIN), "ann@example.com", "Wrong#2024");
        String message = wrong.getString(R.string.error_invalid_username_or_password);
        waitFor(() -> snackbar(wrong).equals(message));
        assertTrue(sessions.getPersonalAccountSession().isGuest());

        Activity a = signActivity(SignTabs.LOGIN);
        // The whole LOG IN button shows, and the eye icon shows and hides the password.
        ShadowLooper.idleMainLooper();
        View button = a.findViewById(R.id.sign_in_button);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The bottom edge of the button, from its window position plus its height, must lie within
        // the decor view.
        assertTrue(at[1] + button.getHeight() <= a.getWindow().getDecorView().getHeight());
        EditText password = a.findViewById(R.id.sign_in_password);
        // Each click on the eye icon toggles the password transformation, so two clicks restore
        // the hidden state.
        a.findViewById(R.id.sign_show_password).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        a.findViewById(R.id.sign_show_password).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        signIn(a, "ann@example.com", PASSWORD);
        waitFor(a::isFinishing);
        Session s = sessions.getPersonalAccountSession();
        assertEquals("ann@example.com", s.getEmail());
        // A personal sign-in lands on the server's fixed personal tenant.
        assertEquals(TimeOffServer.PERSONAL_TENANT_ID, s.getTenant().getTenantId());
        waitFor(() -> !server.received("account/pushnotification/manage.json").isEmpty());
    }

    @Test
    public void businessSignInKeepsDomainAndRefusesSameDomain() throws Exception {
        server.addBusinessAccount("acme", "bob@acme.com", PASSWORD, "Bob", "Stone");
        server.addBusinessAccount("acme", "eve@acme.com", PASSWORD, "Eve", "Stone");
        // The domain is typed as "Acme", but the session stores "acme".
        Activity a = signIn(businessActivity("Acme"), "bob@acme.com", PASSWORD);
        waitFor(a::isFinishing);
        Session s = sessions.getAllSessions(true).get(0);
        assertEquals(TenantType.BUSINESS, s.getTenant().getTenantType());
        assertEquals("acme", s.getDomain());
        assertNotEquals(TimeOffServer.PERSONAL_TENANT_ID, s.getTenant().getTenantId());
        // A business sign-in adds a session and leaves the personal account a guest.
        assertTrue(sessions.getPersonalAccountSession().isGuest());

        // A second account in an already signed-in domain is refused with a dialog, and the
        // session count stays at 1.
        Activity again = signIn(businessActivity("acme"), "eve@acme.com", PASSWORD);
        String title = again.getString(R.string.please_login_to_an_account_in_a_different_domain);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && title.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        assertEquals(1, sessions.getAllSessions(true).size());
    }

    @Test
    public void forgotPasswordRefusesBadInputThenSendsRequest() throws Exception {
        register("ann@example.com");
        MaterialDialog d = forgotPassword(signActivity(SignTabs.LOGIN));
        // "ann@" fails the email check: the error shows in the dialog and no request is sent.
        ok(d, "ann@", null);
        assertEquals(d.getContext().getString(R.string.error_invalid_email), ((TextView) d.findViewById(R.id.error_email)).getText().toString());
        ok(d, "ann@example.com", null);
        waitFor(() -> !d.isShowing());
        // The personal reset request carries the plain email.
        assertEquals("ann@example.com", server.received("account/password/reset/request.json").get(0).get("email_address").getAsString());

        server.addBusinessAccount("acme", "bob@acme.com", PASSWORD, "Bob", "Stone");
        // The domain is empty on both the activity and the dialog, so the dialog reports an
        // invalid domain.
        MaterialDialog b = forgotPassword(businessActivity(""));
        ok(b, "bob@acme.com", "");
        assertEquals(b.getContext().getString(R.string.invalid_domain), ((TextView) b.findViewById(R.id.error_domain)).getText().toString());
        ok(b, "bob@acme.com", "acme");
        waitFor(() -> server.received("account/password/reset/request.json").size() == 2);
        assertEquals("acme/bob@acme.com", server.received("account/password/reset/request.json").get(1).get("email_address").getAsString());
    }

    @Test
    public void startRefreshesAccountAndExpiredToken() throws Exception {
        register("ann@example.com");
        waitFor(signIn(signActivity(SignTabs.LOGIN), "ann@example.com", PASSWORD)::isFinishing);
        String token = sessions.getPersonalAccountSession().getAccessToken();
        // After the tokens expire, a fresh StartActivity must refresh the account, seen as a
        // log.json post with the email, and must store a new access token.
        server.expireAccessTokens();
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> !server.received("account/log.json").isEmpty());
        JsonObject log = server.received("account/log.json").get(0);
        assertEquals("ann@example.com", log.get("email").getAsString());
        assertNotEquals(token, sessions.getPersonalAccountSession().getAccessToken());

        // A second refresh keeps what was stored since the first.
        Session stored = sessions.getPersonalAccountSession();
        // Sequence number 7 is stored after the first refresh. The second refresh must merge into
        // the stored session rather than overwrite it with an older copy.
        stored.setSyncSequenceNumber(7);
        sessions.putSession(stored);
        server.expireAccessTokens();
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> !sessions.getPersonalAccountSession().getAccessToken().equals(stored.getAccessToken()));
        assertEquals(7, sessions.getPersonalAccountSession().getSyncSequenceNumber());
    }

    @Test
    public void serviceAnswersThatAreNotJsonOrLackAMessageReachTheCallerAsHttpErrors() throws Exception {
        // One-element arrays let the handler lambda read the body and status that the test changes
        // between calls. Port 0 on the loopback address takes any free port.
        String[] body = {"<html><body>Bad gateway</body></html>"};
        int[] code = {502};
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", ex -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(code[0], bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        page.start();
        try {
            OkHttpClient client = OkHttpClientFactory.createServiceOkHttpClient();
            Request request = new Request.Builder().url("http://127.0.0.1:" + page.getAddress().getPort() + "/account.json").build();
            try (Response response = client.newCall(request).execute()) {
                // A 502 with an HTML body reaches the caller unchanged, in both code and body.
                assertEquals(Arrays.asList(502, body[0]), Arrays.asList(response.code(), response.body().string()));
            }
            body[0] = "{\"status\":false}";
            code[0] = 200;
            try (Response response = client.newCall(request).execute()) {
                // A JSON body with status false and no message field arrives as 406, even though
                // the server sent 200.
                assertEquals(406, response.code());
            }
        } finally {
            // Stops the extra server with no delay, even when an assertion failed.
            page.stop(0);
        }
    }
}
