/*
 * Robolectric tests for the push path: a new FCM token must be registered for every signed-in
 * business account, and incoming messages must sync, approve a time off and post a notification.
 * Each test gets a fresh local TimeOffServer on port 8080 with two business accounts under
 * different domains. The signIn helper logs into one of them and waits until its session is
 * stored. The push helper wraps a JSON fragment in an FCM message, and received searches the
 * request bodies the server has recorded for a path. All network steps are asynchronous, so the
 * tests poll with waitFor before asserting.
 */
package com.vallenix.android.push;

import static org.junit.Assert.assertEquals;
import static com.vallenix.android.AppStartTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.vallenix.android.common.NotificationChannel;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.TimeOffController;
import com.vallenix.android.firebase.RegistrationIntentService;
import com.vallenix.android.firebase.TimeOffFcmListenerService;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeOffStatus;
import com.vallenix.android.model.service.commons.GrantType;
import com.vallenix.android.model.service.request.LoginRequest;
import com.vallenix.android.sync.SyncTest;
import com.vallenix.android.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.TimeOffServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TimeOffServer server;

    @Before
    public void startServer() throws Exception {
        // The port is fixed, so the server is started before each test and stopped after it to
        // free the port for the next one.
        server = TimeOffServer.start(8080);
        // Both accounts share the person and the password "secret", which signIn hard-codes; only
        // the domain and email tell them apart.
        server.addBusinessAccount("acme", "jane@acme.com", "secret", "Jane", "Doe");
        server.addBusinessAccount("globex", "jane@globex.com", "secret", "Jane", "Doe");
    }

    @After
    public void stopServer() {
        server.stop();
    }


    /**
     * Logs in with a password grant and then looks up the stored session for the returned account
     * id. The one-element array lets the subscribe lambda hand the session back, and waitFor polls
     * until it is set. Errors are only printed, which leaves the slot null.
     */
    private Session signIn(String domain, String email) throws InterruptedException {
        LoginRequest request = LoginRequest.builder().grantType(GrantType.PASSWORD)
                .domain(domain).username(email).password("secret").build();
        SessionController sessions = new SessionController();
        Session[] session = new Session[1];
        new AuthController().login(null, request).subscribe(a -> session[0] = sessions.getSession(a.getAccountId()), e -> e.printStackTrace());
        waitFor(() -> session[0] != null);
        return session[0];
    }

    /**
     * The argument must be a JSON value: push("{\"x\":1}") gives the data entry custom =
     * {"a":{"x":1}}.
     */
    private static RemoteMessage push(String a) {
        return new RemoteMessage.Builder("1234@fcm.googleapis.com").addData("custom", "{\"a\":" + a + "}").build();
    }

    /**
     * A body matches only if it holds the key with exactly this token and its tenant_id equals the
     * session's tenant. That way one account's registration cannot satisfy the check for the
     * other.
     */
    private boolean received(String path, String key, String token, Session session) {
        List<JsonObject> bodies = server.received(path);
        return bodies.stream().anyMatch(b -> b.has(key) && token.equals(b.get(key).getAsString())
                && b.get("tenant_id").getAsLong() == session.getTenant().getTenantId());
    }

    @Test
    public void newTokenIsRegisteredForEachSignedInAccount() throws Exception {
        Session acme = signIn("acme", "jane@acme.com");
        Session globex = signIn("globex", "jane@globex.com");

        // The listener does not register the token itself but starts a service. The test takes
        // that service's intent from the shadow's queue of started services and runs it by hand,
        // because Robolectric does not start it.
        Robolectric.buildService(TimeOffFcmListenerService.class).create().get().onNewToken("token-1");
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildService(RegistrationIntentService.class, registration).create().startCommand(0, 1);

        // Registration runs in the background, so the test first waits for the log.json entries of
        // both tenants. The manage.json bodies are then asserted without any further waiting.
        waitFor(() -> received("account/log.json", "gcm_reg_id", "token-1", acme)
                && received("account/log.json", "gcm_reg_id", "token-1", globex));
        assertTrue(received("account/pushnotification/manage.json", "pn_id", "token-1", acme));
        assertTrue(received("account/pushnotification/manage.json", "pn_id", "token-1", globex));
        // the guest kept beside business accounts registers nothing, so no sign-in screen is forced
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> AuthController.REFRESH_TOKEN_EXPIRED_BROADCAST.equals(i.getAction())));
    }

    @Test
    public void messagesRunSilentSyncApproveTimeOffAndNotify() throws Exception {
        // The broadcast that brings messages on a device resolves to firebase-iid's receiver.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()), 0);
        // The manifest must route the FCM receive broadcast to this receiver first among the
        // matching receivers.
        assertEquals("com.google.firebase.iid.FirebaseInstanceIdReceiver", receivers.get(0).activityInfo.name);
        Session acme = signIn("acme", "jane@acme.com");
        long tenantId = acme.getTenant().getTenantId();
        // The time off exists only locally at this point. The silent sync message must bring it to
        // the server, where it is looked up under the "domain/email" account key with type "T".
        TimeOff timeOff = SyncTest.createJob(tenantId);

        TimeOffFcmListenerService fcm = Robolectric.buildService(TimeOffFcmListenerService.class).create().get();
        // The tenant_id in the message picks which signed-in account gets synced.
        fcm.onMessageReceived(push("{\"sync\":true,\"silent\":true,\"tenant_id\":" + tenantId + "}"));
        waitFor(() -> server.getItem("acme/jane@acme.com", "T", timeOff.getId()) != null);

        // The status is read right after the call without waiting, so handling the approval
        // message must update the stored time off before onMessageReceived returns.
        fcm.onMessageReceived(push("{\"timeoff_entity_id\":\"" + timeOff.getId() + "\",\"timeoff_approved\":true,"
                + "\"subject\":\"Time off\",\"message\":\"Your time off was approved\"}"));
        assertEquals(TimeOffStatus.APPROVED, new TimeOffController().getEntity(timeOff.getId()).getStatus());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is the approval notification. Its PendingIntent must be
        // immutable and open HomeActivity with the time off id as an extra.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(NotificationChannel.GENERAL.getId(), notification.getChannelId());
        assertEquals("Your time off was approved", shadowOf(notification).getContentText().toString());
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        Intent home = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(timeOff.getId(), home.getStringExtra("timeOffStateChangedId"));
    }
}
