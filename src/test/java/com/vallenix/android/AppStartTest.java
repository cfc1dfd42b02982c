/*
 * Robolectric tests of app start-up. One test drives a first run from the start screen through the
 * onboarding slides and the add-account screen to Home as a guest. The other writes a version-1
 * database by hand and checks that opening it moves old rows onto the personal tenant. next,
 * waitFor and snackbar idle the main looper so posted work runs before assertions, and other test
 * classes call waitFor and snackbar statically.
 */
package com.vallenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.database.AppDataBase;
import com.vallenix.android.model.*;
import com.vallenix.android.ui.base.StartActivity;
import com.vallenix.android.ui.home.HomeActivity;
import com.vallenix.android.ui.profile.addaccount.AddAccountActivity;
import com.vallenix.android.ui.slideshow.ScreenSlidePagerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs queued main-looper work so a click's startActivity has happened, then takes and removes
     * the next started Intent, failing if there is none.
     */
    static Intent next(Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Idles the main looper until done, while background Rx work runs on its own threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms for up to 20 s; work that ends after 300 ms passes on about the
        // seventh check, and a condition that never comes true fails with "timed out" instead of
        // hanging.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The snackbar's text once it shows; it is then left to time out, so the next one shows at once. */
    public static String snackbar(Activity activity) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        TextView text = null;
        // Looks the snackbar's text view up by the material library's id, idling 100 ms of looper
        // time between tries, so 50 tries allow up to 5 s for it to appear.
        for (int i = 0; i < 50 && (text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)) == null; i++) {
            looper.idleFor(Duration.ofMillis(100));
        }
        assertNotNull(text);
        String shown = text.getText().toString();
        looper.idleFor(Duration.ofSeconds(4));
        return shown;
    }

    @Test
    public void newUserGoesThroughOnboardingToHomeAsGuest() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent onboarding = next(start);
        assertEquals(ScreenSlidePagerActivity.class.getName(), onboarding.getComponent().getClassName());

        Activity slides = Robolectric.buildActivity(ScreenSlidePagerActivity.class, onboarding).setup().get();
        ViewPager pager = slides.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.findViewById(R.id.skip_slide_show).performClick();
        Intent addAccount = next(slides);
        assertEquals(AddAccountActivity.class.getName(), addAccount.getComponent().getClassName());

        Activity add = Robolectric.buildActivity(AddAccountActivity.class, addAccount).setup().get();
        add.findViewById(R.id.skip_button).performClick();
        Intent home = next(add);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        Activity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // An extra idle lets work posted during setup fill the tabs and the empty jobs view before
        // they are checked.
        ShadowLooper.idleMainLooper();
        TabLayout tabs = homeActivity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertNotNull(homeActivity.findViewById(R.id.empty_jobs_create_job));
        assertTrue(TimeOffApplication.getContext().sessionController.getPersonalAccountSession().isGuest());
    }

    @Test
    public void versionOneDatabaseIsUpgradedOntoThePersonalTenant() {
        TimeOffApplication app = TimeOffApplication.getContext();
        List<String> versionOneTables = new ArrayList<>();
        // Rebuilds the version-1 schema from the current creation queries by cutting out the
        // tenantId and leaveBenefitsStartDate columns, which a version-1 table lacks.
        for (Class<?> table : new Class<?>[]{Coworker.class, DeleteEntity.class, FiscalYear.class, Job.class, LeaveType.class, TimeOff.class}) {
            versionOneTables.add(FlowManager.getModelAdapter(table).getCreationQuery()
                    .replace(", `tenantId` INTEGER", "").replace(", `leaveBenefitsStartDate` INTEGER", ""));
        }
        // FlowManager is torn down so it lets go of its open database before the file is deleted
        // and recreated.
        FlowManager.destroy();
        app.deleteDatabase(AppDataBase.NAME + ".db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(AppDataBase.NAME + ".db"), null);
        versionOneTables.forEach(db::execSQL);
        ContentValues job = new ContentValues();
        job.put("id", "j1");
        job.put("timestamp", 0);
        job.put("employeeName", "Ann Lee");
        // A job row with no tenant id, which the upgrade has to place on the personal tenant.
        db.insert("Job", null, job);
        // A stored version of 1 makes the next FlowManager open run the upgrade steps from version
        // 1 onward.
        db.setVersion(1);
        db.close();

        // openDatabasesOnInit makes the open, and with it the upgrade, happen now rather than on
        // the first query.
        FlowManager.init(new FlowConfig.Builder(app).openDatabasesOnInit(true).build());
        assertEquals(Tenant.PERSONAL_TENANT_ID, new JobController().getEntity("j1").getTenantId());
    }
}
