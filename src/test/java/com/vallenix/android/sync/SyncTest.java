/*
 * Robolectric tests that drive the app's sync against a local TimeOffServer and check the results
 * on both the device and the server. setUp registers one account over plain HTTP, and each test
 * then signs in through AuthController and seeds data locally or on the server. Each test starts a
 * sync from sign-in, Home resume, pull to refresh, the job form or the account details button.
 * createJob builds a saved job hierarchy and ends in createTimeOff. syncNow opens account details,
 * taps the sync button and waits for the progress dialog to close, and question finds a server
 * prompt shown over that dialog. switchDevice swaps the database file, default preferences and
 * ANDROID_ID so one test can act as two devices.
 */
package com.vallenix.android.sync;

import static com.vallenix.android.AppStartTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.controller.*;
import com.vallenix.android.database.AppDataBase;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.model.*;
import com.vallenix.android.model.service.commons.GrantType;
import com.vallenix.android.model.service.request.LoginRequest;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.formcells.TextInputField;
import com.vallenix.android.ui.home.HomeActivity;
import com.vallenix.android.ui.jobs.JobFormActivity;
import com.vallenix.android.ui.profile.changeuserinfo.ChangeUserInfoActivity;
import com.vallenix.android.ui.signin.SignActivity;
import com.vallenix.android.ui.signin.SignTabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.TimeOffServer;

/**
 * Robolectric runs the activities, dialogs, preferences and main looper on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * BUSINESS is the user key that the business test passes to the server for that account's
     * items; it joins the domain and username given to addBusinessAccount with a slash.
     */
    private static final String EMAIL = "ann@example.com", PW = "Secret#2024", BUSINESS = "acme.com/bob@acme.com";
    private final TimeOffApplication app = TimeOffApplication.getContext();
    private TimeOffServer server;
    /**
     * Reads the sessions the app has stored, so tests can check tokens, sync sequence numbers and
     * sync timestamps after each sync.
     */
    private SessionController sessions;

    @Before
    public void setUp() throws Exception {
        // A new server on port 8080 is started for each test and stopped in tearDown.
        server = TimeOffServer.start(8080);
        // The server formats dates with the same ISO 8601 pattern that DateHelper defines.
        server.setDateFormat(DateHelper.DATE_ISO_8601_FORMAT);
        sessions = new SessionController();
        // Registers the account by sending JSON straight to the server rather than through the
        // app, so every test starts with an existing account; setDoOutput makes HttpURLConnection
        // send a POST once the body is written.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "account/register.json").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"username\":\"" + EMAIL + "\",\"password\":\"" + PW + "\"}").getBytes());
        // getResponseCode sends the request and reads the status; any status other than 200 fails
        // setUp before the test body runs.
        assertEquals(200, c.getResponseCode());
    }

    @After
    public void tearDown() {
        server.stop();
    }


    private Session signIn(String domain, String email) throws Exception {
        // The login emits either an Account or an error, and both land in the same reference; a
        // null domain signs in to a personal account. If login fails, the cast to Account throws
        // and the test fails.
        AtomicReference<Object> result = new AtomicReference<>();
        new AuthController().login(null, LoginRequest.builder().grantType(GrantType.PASSWORD).domain(domain).username(email).password(PW).build())
                .subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        return sessions.getSession(((Account) result.get()).getAccountId());
    }

    /** A job with a fiscal year, a leave type "Holiday" and a time off "Trip", stored as the app stores them. */
    public static TimeOff createJob(long tenantId) {
        // Today's date with the time dropped serves as the job's creation date, its benefits start
        // and the fiscal year's start.
        DateWithoutTime day = new DateWithoutTime(Calendar.getInstance().getTime());
        Job job = Job.builder().employerName("Acme Works").employeeName("Ann Lee").tenantId(tenantId).jobCreationDate(day).leaveBenefitsStartDate(day).build();
        // Rows are saved parent first: job, fiscal year, leave type, then time off, each linked to
        // its saved parent before its own save.
        job.save();
        FiscalYear fy = FiscalYear.builder().tenantId(tenantId).hoursPerDay(8).increments(TimeUnit.DAY).startOfFiscalYear(day).build();
        fy.setJob(job);
        fy.save();
        LeaveType lt = LeaveType.builder().name("Holiday").color(LeaveTypeColor.MARINE).image(LeaveTypeImage.VACATION)
                .increments(TimeUnit.DAY).accrual(Accrual.builder().build()).tenantId(tenantId).build();
        lt.setFiscalYear(fy);
        lt.save();
        return createTimeOff(lt);
    }

    private static TimeOff createTimeOff(LeaveType lt) {
        DateWithoutTime day = new DateWithoutTime(Calendar.getInstance().getTime());
        // The status is PENDING, which the business test later reads on the server as "pending".
        TimeOff to = TimeOff.builder().title("Trip").notes("").duration(1).increments(TimeUnit.DAY).status(TimeOffStatus.PENDING)
                .start(day).end(day).tenantId(lt.getTenantId()).build();
        to.setLeaveType(lt);
        to.save();
        // The session keeps its sync time to the second: rows saved in the second a sync ends would count as unsynced.
        try { Thread.sleep(1000 - System.currentTimeMillis() % 1000); } catch (InterruptedException e) { throw new AssertionError(e); }
        // The sleep above ran to the next whole second, for example 700 ms when the clock reads
        // x.300 s, so a sync started after this return records a later second than this save.
        return to;
    }

    /** What another device or the business portal left on the server: job j1 "Server Co", fiscal year y1, leave type l1. */
    private void serverJob(String user, long tenantId) {
        // Items are triples of type letter, id and JSON data, and the fiscal year and leave type
        // point to their parents by id (j1, y1). Single quotes stand in for double quotes so the
        // JSON needs no escaping in Java strings.
        String[] items = {"J", "j1", "{'employer_name':'Server Co','employee_name':'Ann Lee','job_creation_date':'2025-01-01','tenant_id':" + tenantId + "}",
                "Y", "y1", "{'increments':'days','this_fy_begins_date':'2025-01-01','job_entity_id':'j1'}",
                "L", "l1", "{'name':'VACATION','color':'marine','image':'vacationIcon','increments':'days','fiscal_year_entity_id':'y1',"
                + "'accruals':{'rate':{'amount':15.0,'unit':'days','interval':{'amount':1.0,'unit':'years'}}}}"};
        // A step of 3 walks the triples (i = 0 job, 3 fiscal year, 6 leave type), and each is
        // stored on the server under the given user.
        for (int i = 0; i < items.length; i += 3)
            server.putItem(user, items[i], items[i + 1], JsonParser.parseString(items[i + 2].replace('\'', '"')).getAsJsonObject());
    }

    private Activity accountDetails(Session session) {
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers are ready.
        return Robolectric.buildActivity(ChangeUserInfoActivity.class,
                Henson.with(app).gotoChangeUserInfoActivity().sessionId(session.getAccountId()).build()).setup().get();
    }

    /** Taps "sync now" and returns the progress dialog it shows. */
    private static Dialog tapSyncNow(Activity details) {
        details.findViewById(R.id.sync_make_backup).performClick();
        // getLatestDialog returns the most recently shown dialog, so this relies on the click
        // opening the progress dialog before any other dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        return progress;
    }

    private Activity syncNow(Session session) throws Exception {
        Activity details = accountDetails(session);
        Dialog progress = tapSyncNow(details);
        // The progress dialog closing marks the end of the sync, whether it succeeded or failed.
        waitFor(() -> !progress.isShowing());
        return details;
    }

    private static MaterialDialog question(Dialog progress) throws Exception {
        // A server prompt opens a new dialog on top, so the wait is for the latest dialog to
        // change; the progress dialog must still be showing beneath the question.
        waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        MaterialDialog question = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        return question;
    }

    /** Swaps the app's storage (database, preferences, device id) for another device's; null is a fresh install. */
    @SuppressWarnings("unchecked")
    private Object[] switchDevice(Object[] other, String androidId) throws Exception {
        File db = app.getDatabasePath(AppDataBase.NAME + ".db");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // FlowManager.destroy closes the database before its file is read or replaced, and
        // FlowManager.init reopens it at the end.
        FlowManager.destroy();
        // The current state is returned as {database bytes, preferences copy} so a later call can
        // restore this device. The HashMap copy survives the clear() below.
        Object[] current = {Files.readAllBytes(db.toPath()), new HashMap<>(prefs.getAll())};
        // An editor applies clear() before any put when it commits, so the restored entries
        // replace every current preference.
        SharedPreferences.Editor editor = prefs.edit().clear();
        if (other == null) {
            app.deleteDatabase(db.getName());
        } else {
            Files.write(db.toPath(), (byte[]) other[0]);
            ((Map<String, ?>) other[1]).forEach((key, value) -> editor.putString(key, (String) value));
        }
        editor.commit();
        // A different ANDROID_ID makes the app see a different device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        FlowManager.init(new FlowConfig.Builder(app).openDatabasesOnInit(true).build());
        return current;
    }

    @Test
    public void firstSyncAfterSignInPushesGuestDataUnderProgressDialog() throws Exception {
        // The job and time off are created under the personal tenant before anyone signs in, and
        // the sign-in sync must push them.
        TimeOff guestTimeOff = createJob(Tenant.PERSONAL_TENANT_ID);
        Activity sign = Robolectric.buildActivity(SignActivity.class,
                Henson.with(app).gotoSignActivity().tabSelected(SignTabs.LOGIN.getValue()).build()).setup().get();
        ((EditText) sign.findViewById(R.id.sign_in_email)).setText(EMAIL);
        ((EditText) sign.findViewById(R.id.sign_in_password)).setText(PW);
        sign.findViewById(R.id.sign_in_button).performClick();
        // This is the sign-in progress dialog, which must still be showing once the session
        // exists, so the sync runs under it.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Main-thread tasks one at a time: the task that stores the session also starts the sync.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The loop runs for at most 15 s and stops right after the task that stores the session,
        // before later tasks could dismiss the dialog; while the looper is idle, it sleeps 10 ms
        // so background work can post tasks.
        for (long end = System.currentTimeMillis() + 15000; sessions.getAllSessions(true).isEmpty(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (main.isIdle()) Thread.sleep(10); else main.runOneTask();
        }
        assertTrue(progress.isShowing());
        // The sign-in screen finishes only after the sync, and by then the dialog is gone.
        waitFor(sign::isFinishing);
        assertFalse(progress.isShowing());
        assertNotNull(server.getItem(EMAIL, "T", guestTimeOff.getId()));
        // After the push, the stored session's sync sequence number equals the server's.
        assertEquals(server.getSyncSequenceNumber(EMAIL), sessions.getPersonalAccountSession().getSyncSequenceNumber());
    }

    @Test
    public void homeResumeSyncsAndPullToRefreshFetches() throws Exception {
        // Opening Home below triggers a sync that pushes this time off, which is why the test
        // waits for it on the server.
        TimeOff timeOff = createJob(signIn(null, EMAIL).getTenant().getTenantId());
        Activity home = Robolectric.buildActivity(HomeActivity.class, Henson.with(app).gotoHomeActivity().build()).setup().get();
        waitFor(() -> server.getItem(EMAIL, "T", timeOff.getId()) != null);

        // Stores null for the time off on the server; the refresh must then remove it locally.
        server.putItem(EMAIL, "T", timeOff.getId(), null);
        View view = home.findViewById(R.id.categories_information_container);
        while (!(view instanceof SwipeRefreshLayout)) view = (View) view.getParent();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view;
        // The private listener field is read by reflection to fire the same refresh that a pull
        // gesture fires, with setRefreshing(true) set first as the gesture would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertNull(new TimeOffController().getEntity(timeOff.getId()));
        // The fetch must leave exactly one leave type, without duplicating the local one.
        assertEquals(1, new LeaveTypeController().getEntities().size());
    }

    @Test
    public void syncNowFailsWhileServerRefusesThenBacksUp() throws Exception {
        Session session = signIn(null, EMAIL);
        TimeOff timeOff = createJob(session.getTenant().getTenantId());
        server.setRefuseSync(true);
        Activity details = syncNow(session);
        TextView snackbar = details.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.error_sync_fail), snackbar.getText().toString());
        assertNull(server.getItem(EMAIL, "T", timeOff.getId()));
        // A refused sync pushes nothing and leaves the sync timestamp null.
        assertNull(sessions.getSession(session.getAccountId()).getSyncTimestamp());

        // Tokens that expire meanwhile are refreshed, and the sync keeps the refreshed ones.
        server.setRefuseSync(false);
        // The old token is kept so the test can show that the sync refreshed it and stored the new
        // one.
        server.expireAccessTokens();
        String expired = sessions.getSession(session.getAccountId()).getAccessToken();
        // The same screen is reused, so a second tap must work after the failed sync.
        Dialog progress = tapSyncNow(details);
        waitFor(() -> !progress.isShowing());
        assertNotNull(server.getItem(EMAIL, "T", timeOff.getId()));
        assertNotEquals(expired, sessions.getSession(session.getAccountId()).getAccessToken());
        // The last-backup label shows the new sync timestamp in the device's format.
        assertEquals(DateHelper.getTimeAndDateDeviceFormat(sessions.getSession(session.getAccountId()).getSyncTimestamp()),
                ((TextView) details.findViewById(R.id.sync_last_backup)).getText().toString());
    }

    @Test
    public void syncLeftByAClosedScreenDoesNotBlockTheNext() throws Exception {
        Session session = signIn(null, EMAIL);
        TimeOff timeOff = createJob(session.getTenant().getTenantId());
        // The controller is kept so the screen can be destroyed while its sync is still running;
        // the sync started from a new screen must still complete and push.
        ActivityController<ChangeUserInfoActivity> closed = Robolectric.buildActivity(ChangeUserInfoActivity.class,
                Henson.with(app).gotoChangeUserInfoActivity().sessionId(session.getAccountId()).build()).setup();
        tapSyncNow(closed.get());
        closed.pause().stop().destroy();
        syncNow(session);
        assertNotNull(server.getItem(EMAIL, "T", timeOff.getId()));
    }

    @Test
    public void newJobIsPushedAfterTheSyncDelay() throws Exception {
        signIn(null, EMAIL);
        // A form opened without a job to edit creates one when create_job is clicked.
        Activity form = Robolectric.buildActivity(JobFormActivity.class).setup().get();
        ((TextInputField) form.findViewById(R.id.company_name_edit_text)).setText("Acme");
        form.findViewById(R.id.create_job).performClick();
        long saved = System.currentTimeMillis();
        String jobId = new JobController().getEntities().get(0).getId();
        waitFor(() -> server.getItem(EMAIL, "J", jobId) != null);
        // The push may not happen before SYNC_DELAY_TIME units of SYNC_DELAY_UNIT have passed
        // since the save.
        assertTrue(System.currentTimeMillis() - saved >= SyncController.SYNC_DELAY_UNIT.toMillis(SyncController.SYNC_DELAY_TIME));
        // Server items hold the entity's fields under "data".
        assertEquals("Acme", server.getItem(EMAIL, "J", jobId).getAsJsonObject("data").get("employer_name").getAsString());

        // An edit is pushed; an edit that changes nothing still lets what is saved during the wait be pushed.
        editJob(jobId, "Acme Corp");
        waitFor(() -> "Acme Corp".equals(server.getItem(EMAIL, "J", jobId).getAsJsonObject("data").get("employer_name").getAsString()));
        waitFor(() -> new JobController().getUnsynchronizedEntities(sessions.getPersonalAccountSession()).isEmpty());
        // The timestamp is taken once nothing remains unsynced, so any later change to it means a
        // new sync.
        Date synced = sessions.getPersonalAccountSession().getSyncTimestamp();
        // An edit that changes nothing, followed by a time off saved during the wait; the new sync
        // must still push that time off.
        editJob(jobId, null);
        TimeOff timeOff = createTimeOff(new LeaveTypeController().getEntities().get(0));
        waitFor(() -> !synced.equals(sessions.getPersonalAccountSession().getSyncTimestamp()));
        assertNotNull(server.getItem(EMAIL, "T", timeOff.getId()));
    }

    /** Opens the job's form, types the company name unless null, and goes back, which saves it. */
    private void editJob(String jobId, String company) {
        Activity form = Robolectric.buildActivity(JobFormActivity.class,
                Henson.with(app).gotoJobFormActivity().jobToEdit(new JobController().getEntity(jobId)).build()).setup().get();
        if (company != null) ((TextInputField) form.findViewById(R.id.company_name_edit_text)).setText(company);
        // Going back from the form saves the job.
        form.onBackPressed();
    }

    @Test
    public void secondDeviceGetsTheDataAndItsDeleteReachesTheFirst() throws Exception {
        TimeOff timeOff = createJob(signIn(null, EMAIL).getTenant().getTenantId());
        // The first device pushes its data before the device switch.
        syncNow(sessions.getPersonalAccountSession());

        // The switch acts as a fresh install with a new device id and returns the first device's
        // state for later.
        Object[] first = switchDevice(null, "second-device");
        assertTrue(new JobController().getEntities().isEmpty());
        syncNow(signIn(null, EMAIL));
        assertEquals("Acme Works", new JobController().getEntities().get(0).getEmployerName());
        // The leave type created as "Holiday" reads back as "HOLIDAY" after the round trip.
        assertEquals("HOLIDAY", new LeaveTypeController().getEntities().get(0).getName());
        assertEquals("Trip", new TimeOffController().getEntity(timeOff.getId()).getTitle());
        // The delete on the second device reaches the server with the next sync.
        new TimeOffController().getEntity(timeOff.getId()).delete();
        syncNow(sessions.getPersonalAccountSession());

        switchDevice(first, "first-device");
        // The first device keeps the time off until it syncs, then loses it without gaining a
        // duplicate leave type.
        assertNotNull(new TimeOffController().getEntity(timeOff.getId()));
        syncNow(sessions.getPersonalAccountSession());
        assertNull(new TimeOffController().getEntity(timeOff.getId()));
        assertEquals(1, new LeaveTypeController().getEntities().size());
    }

    @Test
    public void booleanPromptCancelsOrPostsAsAnswered() throws Exception {
        Session session = signIn(null, EMAIL);
        TimeOff timeOff = createJob(session.getTenant().getTenantId());
        Activity details = accountDetails(session);
        // Two passes on the same screen: the negative answer first, then the positive.
        for (DialogAction action : new DialogAction[]{DialogAction.NEGATIVE, DialogAction.POSITIVE}) {
            // Although "Not now" is queued first, the asserts expect it on the negative button and
            // "Upload" on the positive one.
            server.queuePrompt("Upload this device's data?", "boolean").answer("Not now", "cancel", 0).answer("Upload", "post", 0);
            Dialog progress = tapSyncNow(details);
            MaterialDialog question = question(progress);
            // The back press must leave the question open, so only a button can answer it.
            question.onBackPressed();
            assertTrue(question.isShowing());
            assertEquals("Upload this device's data?", question.getContentView().getText().toString());
            assertEquals("Upload", question.getActionButton(DialogAction.POSITIVE).getText().toString());
            assertEquals("Not now", question.getActionButton(DialogAction.NEGATIVE).getText().toString());
            question.getActionButton(action).performClick();
            waitFor(() -> !progress.isShowing());
            // The time off reaches the server only after the positive pass; after the negative
            // pass it is still absent.
            assertEquals(action == DialogAction.POSITIVE, server.getItem(EMAIL, "T", timeOff.getId()) != null);
        }
    }

    @Test
    public void multiPromptRunsTheChosenAnswer() throws Exception {
        Session session = signIn(null, EMAIL);
        TimeOff timeOff = createJob(session.getTenant().getTenantId());
        // The server already holds job j1, so the two sides disagree when the prompt appears.
        serverJob(EMAIL, session.getTenant().getTenantId());
        server.queuePrompt("Which data do you keep?", "multi")
                .answer("This device's", "post", 0).answer("The server's", "get", 0).answer("Decide later", "cancel", 0);
        Dialog progress = tapSyncNow(accountDetails(session));
        MaterialDialog question = question(progress);
        question.onBackPressed();
        assertTrue(question.isShowing());
        assertEquals("Which data do you keep?", question.getContentView().getText().toString());
        assertEquals("[This device's, The server's, Decide later]", question.getItems().toString());
        // RecyclerView creates item views only during layout, so it is measured and laid out at
        // 480x800 before the second item, "The server's", is clicked.
        question.getRecyclerView().measure(0, 0);
        question.getRecyclerView().layout(0, 0, 480, 800);
        question.getRecyclerView().getChildAt(1).performClick();
        question.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !progress.isShowing());
        // Choosing "get" replaces local data with the server's, so the local time off is gone, j1
        // is present and nothing was pushed.
        assertNull(new TimeOffController().getEntity(timeOff.getId()));
        assertEquals("Server Co", new JobController().getEntity("j1").getEmployerName());
        assertNull(server.getItem(EMAIL, "T", timeOff.getId()));
    }

    @Test
    public void businessAccountGetsTenantDataAndPushesOnlyItsTimeOffs() throws Exception {
        server.addBusinessAccount("acme.com", "bob@acme.com", PW, "Bob", "Stone");
        Session session = signIn("acme.com", "bob@acme.com");
        long tenantId = session.getTenant().getTenantId();
        serverJob(BUSINESS, tenantId);
        syncNow(session);
        Job job = new JobController().getEntity("j1");
        // The pulled job takes the tenant id of the business session.
        assertEquals(tenantId, job.getTenantId());
        assertEquals("VACATION", new LeaveTypeController().getEntity("l1").getName());

        // The job's server sequence number is recorded so the test can show the local edit below
        // is not pushed.
        long jobNumber = server.getItem(BUSINESS, "J", "j1").get("sync_sequence_number").getAsLong();
        TimeOff timeOff = createTimeOff(new LeaveTypeController().getEntity("l1"));
        job.setEmployerName("Edited here");
        job.update(true);
        syncNow(sessions.getSession(session.getAccountId()));
        assertEquals("pending", server.getItem(BUSINESS, "T", timeOff.getId()).getAsJsonObject("data").get("status").getAsString());
        // The time off is pushed, the job's number is unchanged, and after the sync the local job
        // shows the server's name again.
        assertEquals(jobNumber, server.getItem(BUSINESS, "J", "j1").get("sync_sequence_number").getAsLong());
        assertEquals("Server Co", new JobController().getEntity("j1").getEmployerName());
    }
}
