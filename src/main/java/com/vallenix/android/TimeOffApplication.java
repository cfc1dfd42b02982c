/*
 * Sets up app-wide services when the process starts and gives other code a static handle to the
 * running Application. onCreate runs a fixed sequence: strict-mode checks for debuggable builds,
 * the Once flag store, a one-time database backup, DBFlow start-up, Flurry, Timber and Crashlytics
 * logging, Dagger injection, Rx error tracing, Branch, notification channels and finally a
 * database integrity check. The order matters because later steps read Once flags or use the
 * injected SessionController and NotificationManager. Other classes reach the instance through
 * getContext and get their own fields filled through inject.
 */
package com.vallenix.android;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.flurry.android.FlurryAgent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.vallenix.android.common.AnalyticsTracker;
import com.vallenix.android.common.NotificationChannel;
import com.vallenix.android.common.OnceGlobalTasks;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.database.integrity.base.IntegrityChecker;
import com.vallenix.android.helper.GeneralErrorHelper;
import com.vallenix.android.model.Session;
import com.vallenix.android.module.AndroidModule;
import com.tspoon.traceur.Traceur;
import com.tspoon.traceur.TraceurConfig;

import io.branch.referral.Branch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

import timber.log.Timber;

public class TimeOffApplication extends Application {
    /**
     * Set in the constructor, so getContext already returns the instance before onCreate runs; it
     * is null only before the Application object has been built.
     */
    private static TimeOffApplication instance;
    /**
     * Changed only through setCurrentActivity; nothing in this class clears it, so it keeps the
     * last activity until a caller passes null.
     */
    @Nullable
    private Activity currentActivity = null;

    /**
     * Filled by inject(this) in initializeInjections and null until then, so runIntegrityCheck
     * must run after that step.
     */
    @Inject
    SessionController sessionController;
    @Inject
    NotificationManager notificationManager;

    /**
     * Wraps the real Dagger component; inject(T) delegates to it, so it must be set before any
     * inject call.
     */
    private BulletApplicationComponent bullet;

    public TimeOffApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // FLAG_DEBUGGABLE is set only in debuggable builds; there, main-thread disk and network
        // access and leaked SQLite objects are logged rather than made fatal.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().build());
        }

        // Once must be initialised first, because backupDatabase and the Flurry listener both read
        // OnceGlobalTasks flags.
        initializeOnce();
        // Copies the database file before DBFlow opens it.
        initializeDatabase();
        initializeAnalytics();
        initializeLogging();
        // Must come before the channel and integrity steps, which use the injected
        // NotificationManager and SessionController.
        initializeInjections();
        initializeRxErrorHandler();
        initializeBranchIo();
        initializeNotificationChannels();
        runIntegrityCheck();
    }

    private void initializeNotificationChannels() {
        // Notification channels exist only from API 26; older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creates one system channel per NotificationChannel constant, all at default
            // importance; creating a channel again with the same id and values does not duplicate
            // it.
            Stream.of(NotificationChannel.values()).forEach(channel -> {
                android.app.NotificationChannel systemNotificationChannel = new android.app.NotificationChannel(channel.getId(), channel.getName(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
                Optional.ofNullable(systemNotificationChannel.getDescription())
                        .ifPresent(o -> systemNotificationChannel.setDescription(o));
                notificationManager.createNotificationChannel(systemNotificationChannel);
            });
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before any other code runs, so classes outside the main
        // dex can be loaded in onCreate.
        MultiDex.install(this);
    }

    private void initializeAnalytics() {
        // Flurry's own log output is turned off; install and upgrade tracking is handed in as its
        // listener.
        new FlurryAgent.Builder().withLogEnabled(false)
                .withListener(this::logInstallOrUpgradeToFlurry)
                .build(this, getString(R.string.flurry_api_key));
    }

    private void initializeBranchIo() {
        // Branch test mode is switched on only when the build type is STAGING.
        if (TimeOffApplication.getCurrentBuildType() == BuildType.STAGING) {
            Branch.enableTestMode();
        }

        Branch.getAutoInstance(this);
    }

    private void initializeOnce() {
        Once.initialise(this);
    }

    private void initializeLogging() {
        // Crashlytics collection is always on; the tree chosen below decides whether Timber output
        // goes to logcat or to Crashlytics.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        if(shouldLog()) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new CrashlyticsTree());
        }
    }

    public static boolean shouldLog() {
        return Objects.equals(getCurrentBuildType(), BuildType.STAGING);
    }

    private void initializeInjections() {
        // The real component is built first and wrapped, and the wrapper then fills this object's
        // own @Inject fields.
        ApplicationComponent real = createComponent();
        bullet = new BulletApplicationComponent(real);
        inject(this);
    }

    /**
     * Protected so that a subclass can supply another component; AndroidModule receives this
     * Application as its context.
     */
    protected ApplicationComponent createComponent() {
        return DaggerApplicationComponent.builder().androidModule(new AndroidModule(this)).build();
    }

    private void logInstallOrUpgradeToFlurry() {
        // At most one event is logged per call: the install check comes first, so a call that logs
        // the install does not also log an upgrade.
        if (!OnceGlobalTasks.APP_INSTALLED.beenDone(0)) {
            AnalyticsTracker.APP_INSTALL.trackInFlurry(null);
            OnceGlobalTasks.APP_INSTALLED.markDone();
        } else if (!OnceGlobalTasks.APP_UPGRADED.beenDone(1)) {
            AnalyticsTracker.APP_UPGRADE.trackInFlurry(null);
            OnceGlobalTasks.APP_UPGRADED.markDone();
        }
    }

    private void initializeDatabase() {
        backupDatabase();
        // Tears down any earlier DBFlow setup so init starts fresh; databases are opened right
        // away rather than on the first query.
        FlowManager.destroy();
        FlowManager.init(new FlowConfig.Builder(this).openDatabasesOnInit(true).build());
    }

    @NonNull
    public static BuildType getCurrentBuildType() {
        // Parses a fixed string, so the result is the same on every call and every run.
        return BuildType.fromString("allVersionsProduction");
    }

    private void initializeRxErrorHandler() {
        // Rx errors are passed to the shared general-error action, with assembly-level logging set
        // to NONE.
        TraceurConfig config = new TraceurConfig(true, Traceur.AssemblyLogLevel.NONE, GeneralErrorHelper.getGeneralErrorAction()::accept);
        Traceur.enableLogging(config);
    }

    /**
     * A failed injection is logged with the object's class, and the failure is raised again to
     * the caller, wrapped in a RuntimeException.
     */
    public <T> T inject(T object) {
        // Returns what bullet.inject returns; if bullet is still null because initializeInjections
        // has not run, the resulting NullPointerException takes the same log-and-rethrow path.
        return Exceptional.of(() -> this.bullet.inject(object))
                .ifException(e -> Timber.e(e, "Class cannot be injected %s", object.getClass()))
                .getOrThrowRuntimeException();
    }

    private void runIntegrityCheck() {
        (new IntegrityChecker())
                .runIntegrityCheckAndLogToCrashlytics(isClean -> {
                    // A failed check is reported against the selected job's session, or against
                    // the personal account session when none is selected; orElse computes that
                    // fallback even when a job session exists.
                    if (!isClean) {
                        Session session = Optional.ofNullable(sessionController.getSessionForSelectedJob()).orElse(sessionController.getPersonalAccountSession());
                        AnalyticsTracker.AUTOMATIC_FIXES_NEEDED.trackInFirebaseAndFlurry(session);
                    }
                });
    }

    private void backupDatabase() {
        // The backup is retried on each launch until one copy succeeds: the flag is marked only
        // after a full copy, or when there is no database file to copy.
        if (OnceGlobalTasks.BACKUP_DATABASE.beenDone()) {
            return;
        }

        // Yields time_off_db.db, which getDatabasePath resolves inside the app's database
        // directory.
        final String databaseName = String.format(Locale.US, "%s.db", "time_off_db");
        File currentDB = getDatabasePath(databaseName);

        if (!currentDB.exists()) {
            OnceGlobalTasks.BACKUP_DATABASE.markDone();
            return;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;

        // The backup is placed next to the database and named <epoch
        // millis>_time_off_db.db_2.backup, so each attempt writes a distinct file.
        File backupDB = new File(String.format(Locale.US, "%s/%d_%s_%d.backup", currentDB.getParent(), new Date().getTime(), databaseName, 2));
        int length;

        try {
            inputStream = new FileInputStream(currentDB);
            outputStream = new FileOutputStream(backupDB);
            byte[] buffer = new byte[1024];

            // read returns -1 at end of file, which ends the loop; each pass writes only the bytes
            // actually read.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            OnceGlobalTasks.BACKUP_DATABASE.markDone();
        } catch (IOException e) {
            Timber.e(e, "Failed to backup database");
        } finally {
            // Either stream can still be null if opening the files failed, hence the null checks.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Timber.w(e, "Failed to close file streams");
            }
        }
    }

    public static TimeOffApplication getContext() {
        return instance;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(@Nullable Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
