/*
 * Names analytics events and sends them to Flurry, Firebase or both. Each constant looks up its
 * event name from a string resource once, when the enum is first loaded, through the static
 * Application instance, so the enum must not be used before that instance exists. When a session
 * is given, the track methods first set Flurry's user id from the session's login id and then log
 * the event name. trackInFirebaseAndFlurry logs to Firebase and then to Flurry, with or without
 * parameters.
 */
package com.vallenix.android.common;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.model.Account;
import com.vallenix.android.model.Session;

import java.util.Map;

public enum AnalyticsTracker {
    ADD_JOB(R.string.add_job_flurry),
    ADVANCED_ACCRUAL_FEATURE_USE(R.string.flurry_advanced_accrual_feature_use),
    APP_INSTALL(R.string.app_install),
    APP_UPGRADE(R.string.app_upgrade),
    AUTOMATIC_FIXES_NEEDED(R.string.automatic_fixes_needed),
    COWORKER_NOTIFICATION(R.string.flurry_coworker_notification),
    DELETE_JOB(R.string.delete_job),
    FISCAL_YEAR_ROLLOVER(R.string.flurry_accrual_year_rollover),
    NEWSLETTER_SIGN_UP(R.string.flurry_newsletter_signup),
    SYNC_FAILURE(R.string.flurry_sync_failure),
    SYNC_SUCCESS(R.string.flurry_sync_success),
    TIME_OFF_APPROVAL(R.string.time_off_approval),
    TIME_OFF_DECLINED(R.string.time_off_declined),
    TIME_OFF_REQUEST(R.string.flurry_time_off_request),
    TIMEZONE_CHANGED(R.string.timezone_changed),
    TOTAL_JOBS(R.string.flurry_total_jobs),
    USER_SIGN_UP(R.string.flurry_user_sign_up);

    /**
     * Created lazily by getFirebaseAnalytics and shared by every constant.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    private final String eventName;

    AnalyticsTracker(int stringId) {
        // Runs when the enum is initialised; a null Application instance here would make loading
        // the whole enum fail.
        this.eventName = TimeOffApplication.getContext().getString(stringId);
    }

    public void trackInFirebaseAndFlurry(@Nullable Session session) {
        trackInFirebaseAndFlurry(session, null);
    }

    public void trackInFirebaseAndFlurry(@Nullable Session session, Map<String, String> params) {
        trackInFirebase(session);

        // A null map selects the Flurry overload that takes no parameters.
        Optional.ofNullable(params).ifPresentOrElse(
                _params -> trackInFlurry(session, _params),
                () -> trackInFlurry(session)
        );
    }

    public void trackInFlurry(@Nullable Session session) {
        // A null session or null login id leaves Flurry's current user id as it was.
        Optional.ofNullable(session)
                .map(Account::getLoginId)
                .ifPresent(FlurryAgent::setUserId);

        FlurryAgent.logEvent(eventName);
    }

    public void trackInFlurry(@Nullable Session session, Map<String, String> params) {
        Optional.ofNullable(session)
                .map(Account::getLoginId)
                .ifPresent(FlurryAgent::setUserId);

        FlurryAgent.logEvent(eventName, params);
    }

    public void trackInFirebase(@Nullable Session session) {
        Optional.ofNullable(session)
                .map(Account::getLoginId)
                .ifPresent(FlurryAgent::setUserId);

        // Logs the event to Firebase with no parameter bundle.
        getFirebaseAnalytics().logEvent(eventName, null);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return the
     * cached one.
     */
    private synchronized static FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics != null) {
            return firebaseAnalytics;
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(TimeOffApplication.getContext());

        return firebaseAnalytics;
    }
}
