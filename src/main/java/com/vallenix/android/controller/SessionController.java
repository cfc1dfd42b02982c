/*
 * Keeps every account's Session as one JSON map in SharedPreferences, keyed by account id, and
 * reads or rewrites that whole map on each call instead of holding it in memory. A static guest
 * session stands in for the personal account when no personal session is stored. The constructor
 * first moves a legacy single-session entry into the map. It then adopts any stored guest and
 * re-saves the guest when the personal lookup resolves to one. The selected job and the global
 * settings live under their own keys, also as JSON.
 */
package com.vallenix.android.controller;

import android.content.SharedPreferences;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.Account;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.SessionGlobalSettings;
import com.vallenix.android.model.Tenant;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import timber.log.Timber;

/**
 * Permits access to the stored sessions, one per account.
 */
public class SessionController extends Controller {
    // shared preferences keys
    @Deprecated
    private static final String PREFERENCES_KEY_SESSION = "session";
    /**
     * Key for the JSON map of all sessions; reads go through getSessionsMap and writes through
     * saveSessions, each time on the whole map.
     */
    private static final String PREFERENCES_KEY_SESSION_LIST = "session_list";
    private static final String PREFERENCES_KEY_CURRENT_JOB_ID = "current_job";
    /**
     * Holds the whole selected Job as JSON, while the key above keeps only its id, so
     * getSelectedJobId needs no parsing.
     */
    private static final String PREFERENCES_KEY_CURRENT_JOB_FULL = "current_job_full";
    private static final String PREFERENCES_KEY_GLOBAL_SETTINGS = "session_global_settings";

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Static and reassigned by the constructor and removeSession, so its value is shared by all
     * instances; it is also the fallback of getPersonalAccountSession.
     */
    private static Session GUEST = new GuestSession();

    @ToString
    @EqualsAndHashCode(callSuper = true)
    private static class GuestSession extends Session {

        private final String GUEST_LOGIN_ID = "guest_login_id_00000000-0000-0000-0000-000000000000";
        private final Tenant tenant;

        /**
         * Marks the session as a guest in the personal tenant, flagged default, so tenant-id
         * lookups with PERSONAL_TENANT_ID can match it.
         */
        GuestSession() {
            super();
            this.setLoginId(GUEST_LOGIN_ID);
            this.setGuest(true);
            tenant = new Tenant();
            tenant.setDefault(true);
            tenant.setTenantId(Tenant.PERSONAL_TENANT_ID);
            this.setTenant(tenant);
        }

        @Override
        public Map<String, String> getHttpHeaders() {
            // A guest sends no extra headers; a new empty map is returned on each call.
            return new HashMap<>();
        }

        @Override
        public String getAccessToken() {
            return "";
        }

        @Override
        public boolean isBusinessAccount() {
            return false;
        }

        public String getGUEST_LOGIN_ID() {
            return GUEST_LOGIN_ID;
        }

        @Override
        public Tenant getTenant() {
            // Returns the tenant built in the constructor, the same object passed to setTenant.
            return tenant;
        }
    }

    public SessionController() {
        migrateDeprecatedSession();

        // If the stored map holds an entry under the guest's account id, that stored copy replaces
        // the static guest.
        final Map<String, Session> sessionList = getSessionsMap();
        if (sessionList.containsKey(GUEST.getAccountId())) {
            GUEST = sessionList.get(GUEST.getAccountId());
        }

        // If it's a guest enforce the reset of the session to avoid a wrong information from saved data
        if ((getPersonalAccountSession()).isGuest()) {
            // Since a guest is not a business account, putSession first drops any stored guest
            // entry and then puts the guest back under its id.
            putSession(GUEST);
        }
    }

    /**
     * With excludeGuests false every stored session passes the filter; with true, sessions whose
     * isGuest is set are dropped.
     */
    public List<Session> getAllSessions(final boolean excludeGuests) {
        return Stream.of(getSessionsMap().values()).filter(session -> !excludeGuests || !session.isGuest())
                .toList();
    }

    public Session getSession(final String accountId) {
        return getSessionsMap().get(accountId);
    }

    /**
     * Returns the first session whose tenant id matches, in map iteration order, or null if none
     * does.
     */
    public Session getSessionByTenant(final long tenantId) {
        return Stream.of(getAllSessions(false))
                .filter(session -> session.getTenant().getTenantId() == tenantId)
                .findFirst()
                .orElse(null);
    }

    /**
     * Matches the stored job's tenant id against each session's tenant; null when no job is
     * stored, it fails to parse, or no session matches.
     */
    public Session getSessionForSelectedJob() {
        return Optional.ofNullable(getSelectedJob())
                .flatMap(job -> Stream.of(getAllSessions(false))
                        .filter(session -> session.getTenant().getTenantId() == job.getTenantId())
                        .findFirst()
                )
                .orElse(null);
    }

    /**
     * Yields the first stored session that is not a business account, or the static guest when the
     * map is empty or holds only business sessions.
     */
    public Session getPersonalAccountSession() {
        return Stream.of(getAllSessions(false))
                .filterNot(Account::isBusinessAccount)
                .findFirst()
                .orElse(SessionController.GUEST);
    }

    /**
     * Stores the selected job in persistence and sets the crash reporting user to the account of its session.
     *
     * @param job the selected job.
     */
    public void setSelectedJob(final Job job) {
        // Id and full JSON go through one editor so both change together; apply updates the
        // in-memory values at once and writes to disk in the background.
        sharedPreferences.edit().putString(PREFERENCES_KEY_CURRENT_JOB_ID, job.getId())
                .putString(PREFERENCES_KEY_CURRENT_JOB_FULL, GsonHelper.getCommonParser().toJson(job))
                .apply();

        // The lookup reads back the job just saved; with no matching session the crash reporting
        // user id is left unchanged.
        Optional.ofNullable(getSessionForSelectedJob()).ifPresent(session -> FirebaseCrashlytics.getInstance().setUserId(session.getAccountId()));
    }

    public String getSelectedJobId() {
        return sharedPreferences.getString(PREFERENCES_KEY_CURRENT_JOB_ID, null);
    }

    private Job getSelectedJob() {
        // A missing key gives null; the catch turns any parse failure into null after logging a
        // warning.
        final String savedJob = sharedPreferences.getString(PREFERENCES_KEY_CURRENT_JOB_FULL, null);
        try {
            return GsonHelper.getCommonParser().fromJson(savedJob, Job.class);
        } catch (final Exception e) {
            Timber.w(e, "Error while deserializing the stored job");
            return null;
        }
    }

    /**
     * Put a session in SharedPreferences, replacing any previous one for the same account.
     *
     * @param session the session to save.
     */
    public synchronized void putSession(final Session session) {
        final Map<String, Session> sessionList = getSessionsMap();
        // Storing a non-business session drops the guest entry, so a real personal session
        // replaces the guest instead of sitting beside it.
        if (!session.isBusinessAccount() && sessionList.containsKey(GUEST.getAccountId())) {
            sessionList.remove(GUEST.getAccountId());
        }

        // Runs before the put and may save the map itself; the put and save below then write it
        // again with the new session.
        fixMigratedSessionIfNeeded(sessionList, session);

        sessionList.put(session.getAccountId(), session);

        saveSessions(sessionList);
    }

    public void fixMigratedSessionIfNeeded(final Session session) {
        fixMigratedSessionIfNeeded(getSessionsMap(), session);
    }

    private void fixMigratedSessionIfNeeded(final Map<String, Session> sessionList, final Session session) {
        // Sessions flagged deprecated leave the map untouched.
        if (session.isDeprecatedSession()) {
            return;
        }

        // Looks for a stored personal session with no login id and the same email; Objects.equals
        // also matches when both emails are null.
        Stream.of(sessionList.values())
                .filterNot(activeSession -> activeSession.isGuest() || activeSession.isBusinessAccount())
                .filter(s -> s.getLoginId() == null)
                .filter(s -> Objects.equals(s.getEmail(), session.getEmail()))
                .findFirst()
                .ifPresent(s -> {
                    // Removes the entry under this fixed key, stores the new session under its own
                    // account id and saves at once; through the public overload this is the only
                    // write of the freshly read map.
                    sessionList.remove("1/null");
                    sessionList.put(session.getAccountId(), session);
                    saveSessions(sessionList);
                });
    }

    /**
     * Removes the session; if it is the personal one, replaces it with a new unauthenticated one.
     *
     * @param session the session to remove.
     */
    public void removeSession(final Session session) {
        final Map<String, Session> sessionList = getSessionsMap();
        // Removing an id that is not present leaves the map unchanged.
        sessionList.remove(session.getAccountId());

        // if it removes the personal one
        if (!session.isBusinessAccount()) {
            // A new guest replaces the static one, so a stored guest copy adopted by the
            // constructor is discarded.
            GUEST = new GuestSession();
            sessionList.put(GUEST.getAccountId(), GUEST);
        }

        saveSessions(sessionList);
    }

    //
    // Session Global Settings
    //

    public SessionGlobalSettings getGlobalSettings() {
        // A missing key and unparsable JSON both yield a new default SessionGlobalSettings, the
        // latter after a logged warning.
        return Optional.ofNullable(sharedPreferences.getString(PREFERENCES_KEY_GLOBAL_SETTINGS, null))
                .flatMap(settingsJson -> Exceptional.of(() -> GsonHelper.getCommonParser().fromJson(settingsJson, SessionGlobalSettings.class))
                        .ifException(e -> Timber.w(e, "Error while deserializing the stored session global settings"))
                        .getOptional()
                )
                .orElse(new SessionGlobalSettings());
    }

    public void saveGlobalSettings(final SessionGlobalSettings data) {
        // Overwrites the whole settings JSON, so callers read, change and then save, as
        // migrateGlobalSettings does.
        sharedPreferences.edit().putString(PREFERENCES_KEY_GLOBAL_SETTINGS, GsonHelper.getCommonParser().toJson(data)).apply();
    }

    //
    // Sessions List
    //

    /**
     * Gets the session from SharedPreferences String that are stored as json format The object session is deserialized using
     * Gson library.
     *
     * @return a map of the active sessions for different accounts.
     */
    private Map<String, Session> getSessionsMap() {
        // The anonymous subclass keeps the generic Map type at runtime, so Gson builds Session
        // values rather than plain maps.
        final TypeToken<Map<String, Session>> mapFromJsonType = new TypeToken<Map<String, Session>>() {
        };
        final Type type = mapFromJsonType.getType();

        final String savedJson = sharedPreferences.getString(PREFERENCES_KEY_SESSION_LIST, null);
        // An absent key or a parse failure gives a new empty HashMap, which callers then change
        // and pass to saveSessions.
        return Optional.ofNullable(savedJson)
                .<Map<String, Session>>flatMap(json -> Exceptional
                        .of(() -> GsonHelper.getCommonParser().<Map<String, Session>>fromJson(json, type))
                        .ifException(e -> Timber.w(e, "Error while deserializing the stored session"))
                        .getOptional()
                )
                .orElse(new HashMap<>());
    }

    /**
     * Save the sessions as json state.
     *
     * @param data the sessions mapped by account id
     */
    private void saveSessions(final Map<String, Session> data) {
        // Use gson
        final String jsonTransactions = GsonHelper.getCommonParser().toJson(data);

        // Put the data in the SharedPreferences
        sharedPreferences.edit().putString(PREFERENCES_KEY_SESSION_LIST, jsonTransactions).apply();
    }

    public boolean isThereAnyUserLogged() {
        // Guests are excluded first, so a guest never counts as logged in; at least one remaining
        // session must pass isValid.
        return Stream.of(getAllSessions(true)).filter(Session::isValid).count() > 0;
    }

    public boolean isUserLoggedWithPersonalAccount() {
        // True when the personal lookup finds a stored non-business session whose account id
        // differs from the guest's; falling back to the guest gives false.
        return !Objects.equals(getPersonalAccountSession().getAccountId(), GUEST.getAccountId());
    }

    //
    // Legacy Management
    //

    private void migrateDeprecatedSession() {
        // Only a valid legacy session is put into the map and has its settings copied; the legacy
        // key is also removed in getDeprecatedSession's finally block, whatever the outcome.
        Optional.ofNullable(getDeprecatedSession())
                .filter(Session::isValid)
                .executeIfPresent(this::putSession)
                .executeIfPresent(this::migrateGlobalSettings)
                .ifPresent(session -> deleteSession());
    }

    private void migrateGlobalSettings(final Session session) {
        final SessionGlobalSettings settings = getGlobalSettings();
        // Copies the push registration id and the time-off link from the legacy session into the
        // global settings, keeping the other stored settings.
        settings.setFcmRegId(session.getGcmRegId());
        settings.setTimeOffLink(session.getTimeOffLink());

        saveGlobalSettings(settings);
    }

    /**
     * Gets the session from SharedPreferences This is a deprecated method because it gets the single logged session object.
     *
     * @return a Session object.
     */
    @Deprecated
    private Session getDeprecatedSession() {
        final String savedSession = sharedPreferences.getString(PREFERENCES_KEY_SESSION, null);
        try {
            // The finally block deletes the legacy key whether parsing succeeds, fails or finds
            // nothing, so migration is tried once.
            return GsonHelper.getCommonParser().fromJson(savedSession, Session.class);
        } catch (final Exception e) {
            Timber.w(e, "Error while deserializing the stored session");
            return null;
        } finally {
            deleteSession();
        }
    }

    // This removes the deprecated session from preferences
    @Deprecated
    private void deleteSession() {
        sharedPreferences.edit().remove(PREFERENCES_KEY_SESSION).apply();
    }

    public boolean alreadyLoggedInWithBusinessTenant(final Account account) {
        // True when some stored session shares the account's tenant id and that id is not the
        // personal tenant id, so personal accounts never match.
        return Stream.ofNullable(getAllSessions(false))
                .filter(session -> session.getTenant().getTenantId() == account.getTenant().getTenantId()
                        && session.getTenant().getTenantId() != Tenant.PERSONAL_TENANT_ID)
                .findFirst()
                .isPresent();

    }
}
