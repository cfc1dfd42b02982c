/*
 * Robolectric tests for accrual years (fiscal years): closing an ended year from Home, linking a
 * fiscal year that has no job at app start, and the IntegrityChecker rules on a job's years and
 * time offs. Data is built with TimeOffTest's static helpers plus the local plus and
 * saveFiscalYear, then read back through the controllers and the checker. check returns the
 * checker's four results in order, and assertOnlyFailure requires exactly one of them to be ERROR
 * with a given code and text.
 */
package com.vallenix.android.timeoffs;

import static com.vallenix.android.timeoffs.TimeOffTest.context;
import static com.vallenix.android.timeoffs.TimeOffTest.createJob;
import static com.vallenix.android.timeoffs.TimeOffTest.fromToday;
import static com.vallenix.android.timeoffs.TimeOffTest.leaveType;
import static com.vallenix.android.timeoffs.TimeOffTest.saveTimeOff;
import static com.vallenix.android.timeoffs.TimeOffTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.R;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.controller.FiscalYearController;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.database.integrity.base.IntegrityChecker;
import com.vallenix.android.database.integrity.base.IntegrityResult;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.Expiration;
import com.vallenix.android.model.ExpirationMode;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Rollover;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.home.HomeActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccrualYearTest {

    static DateWithoutTime plus(DateWithoutTime date, int years, int days) {
        // Years are added before days, so the day count runs from the shifted date; negative
        // values go back in time.
        return new DateWithoutTime(DateUtils.addDays(DateUtils.addYears(date, years), days));
    }

    static FiscalYear saveFiscalYear(Job job, DateWithoutTime start) {
        // No tenant id is set, and the job may be null, which gives a fiscal year with no job as
        // in the orphan test.
        FiscalYear fiscalYear = FiscalYear.builder().startOfFiscalYear(start).increments(TimeUnit.DAY).hoursPerDay(8).build();
        fiscalYear.setJob(job);
        fiscalYear.save();
        return fiscalYear;
    }

    /** The four rules in the checker's order: belongs to job, unique, consecutive, time off in its year. */
    static List<IntegrityResult> check() {
        // blockingGet waits for the checker's list of results.
        return new IntegrityChecker().runIntegrityCheck().blockingGet();
    }

    static void assertOnlyFailure(int rule, int code, String information) {
        // rule indexes the checker's list (0 job, 1 unique, 2 consecutive, 3 time off in its
        // year), and every other index must be OK.
        List<IntegrityResult> results = check();
        for (int i = 0; i < results.size(); i++) {
            assertEquals(i == rule ? IntegrityResult.ERROR : IntegrityResult.OK, results.get(i));
        }
        assertEquals(code, results.get(rule).getError().get().getCode());
        // The information text is passed as the failure message, so a mismatch shows what the
        // checker reported.
        assertTrue(results.get(rule).getError().get().getInformation(), results.get(rule).getError().get().getInformation().contains(information));
    }

    @Test
    public void closingTheEndedAccrualYearFromHomeStartsTheNextOne() {
        DateWithoutTime start = fromToday(-12, -10);
        // The next accrual year starts exactly one year after this one, and the rollover expires
        // 60 days into the old year.
        DateWithoutTime nextStart = plus(start, 1, 0);
        DateWithoutTime expiration = plus(start, 0, 60);
        Accrual vacationAccrual = Accrual.builder().rollover(Rollover.builder().amount(5)
                .expiration(new Expiration(ExpirationMode.DATE, expiration)).build()).build();
        // Vacation rolls over up to 5 with that expiration, while Sick has a default accrual.
        Job job = createJob(start, fromToday(-24, 0), leaveType("Vacation", vacationAccrual), leaveType("Sick", new Accrual()));
        List<LeaveType> old = job.getCurrentFiscalYear().getLeaveTypes();
        saveTimeOff(old.get(0), plus(start, 0, 30), plus(start, 0, 32), 3);
        // This time off belongs to the old year's Vacation but is dated after nextStart, so
        // closing the year must move it to the new year's Vacation.
        TimeOff carried = saveTimeOff(old.get(0), plus(nextStart, 0, 5), plus(nextStart, 0, 6), 2);
        saveTimeOff(old.get(1), plus(start, 0, 40), plus(start, 0, 70), 25);

        Activity home = Robolectric.buildActivity(HomeActivity.class, Henson.with(context()).gotoHomeActivity().build()).setup().get();
        // Runs the queued main-thread work so Home shows the close-year banner.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.findViewById(R.id.close_fiscal_year_layout).getVisibility());
        int year = DateUtils.toCalendar(start).get(Calendar.YEAR);
        assertTrue(text(home, R.id.close_fiscal_year_text_container).startsWith("Accrual year " + year + " has ended."));
        home.findViewById(R.id.close_fiscal_year_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.close_fiscal_year_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fiscal_year_closed_layout).getVisibility());
        assertEquals("Accrual year " + (year + 1) + " has started.", text(home, R.id.fiscal_year_closed_text_view));
        ((ViewGroup) home.findViewById(R.id.fiscal_year_closed_ok_container)).getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.fiscal_year_closed_layout).getVisibility());

        Job closed = new JobController().getEntity(job.getId());
        assertEquals(2, closed.getFiscalYears().size());
        assertEquals(nextStart, closed.getCurrentFiscalYear().getStartOfFiscalYear());
        List<LeaveType> next = closed.getCurrentFiscalYear().getSortedLeaveTypes();
        LeaveType vacation = next.get(0), sick = next.get(1);
        // The new Vacation rolls 5.0 from the old year, has nothing borrowed, and has its
        // expiration moved one year later.
        assertEquals(Arrays.asList("VACATION", 5.0, 0.0, plus(expiration, 1, 0)), Arrays.asList(vacation.getName(),
                vacation.getRollFromLast(), vacation.getBorrowed(), vacation.getAccrual().getRollover().getExpiration().getDate()));
        assertEquals(carried.getId(), vacation.getTimeOffs().get(0).getId());
        // The new Sick starts with 5.0 borrowed and no time offs.
        assertEquals(Arrays.asList("SICK", 0.0, 5.0, 0), Arrays.asList(sick.getName(), sick.getRollFromLast(), sick.getBorrowed(), sick.getTimeOffs().size()));
        // All four integrity rules pass after the close.
        assertTrue(check().stream().allMatch(result -> result == IntegrityResult.OK));
    }

    @Test
    public void fiscalYearWithoutJobIsLinkedToTheOnlyJobAtStart() {
        Job job = createJob(fromToday(-6, 0), fromToday(-30, 0));
        // This fiscal year starts one year before the current one and has no job.
        FiscalYear orphan = saveFiscalYear(null, plus(job.getCurrentFiscalYear().getStartOfFiscalYear(), -1, 0));
        assertNull(new FiscalYearController().getEntity(orphan.getId()).getAssociatedJob());

        // Rerunning the application's onCreate repeats the start-up work that links the orphan to
        // the only job.
        context().onCreate();

        assertEquals(job.getId(), new FiscalYearController().getEntity(orphan.getId()).getAssociatedJob().getId());
        assertTrue(check().stream().allMatch(result -> result == IntegrityResult.OK));
    }

    @Test
    public void twoAccrualYearsStartingInOneYearAreReported() {
        Job job = createJob(fromToday(-6, 0), fromToday(-30, 0));
        // A second fiscal year with the same start puts two years in one calendar year, which
        // fails rule 1 with code 990.
        saveFiscalYear(job, job.getCurrentFiscalYear().getStartOfFiscalYear());
        int year = DateUtils.toCalendar(job.getCurrentFiscalYear().getStartOfFiscalYear()).get(Calendar.YEAR);
        assertOnlyFailure(1, 990, "\"year\":" + year + ",\"occurrences\":2");
    }

    @Test
    public void accrualYearsWithAGapAreReported() {
        Job job = createJob(fromToday(-6, 0), fromToday(-60, 0));
        int year = DateUtils.toCalendar(job.getCurrentFiscalYear().getStartOfFiscalYear()).get(Calendar.YEAR);
        // A year starting three years back leaves a gap before the current year, which fails rule
        // 2 with code 991.
        saveFiscalYear(job, plus(job.getCurrentFiscalYear().getStartOfFiscalYear(), -3, 0));
        assertOnlyFailure(2, 991, "\"last_fiscal_year\":" + (year - 3) + ",\"current_fiscal_year\":" + year);
    }

    @Test
    public void timeOffStartingBeforeItsAccrualYearIsReported() {
        Job job = createJob(fromToday(-6, 0), fromToday(-30, 0));
        DateWithoutTime start = job.getCurrentFiscalYear().getStartOfFiscalYear();
        // This time off starts 3 days before its accrual year, which fails rule 3 with code 993,
        // and the information names the time off's id.
        TimeOff early = saveTimeOff(job.getCurrentFiscalYear().getLeaveTypes().get(0), plus(start, 0, -3), plus(start, 0, -2), 2);
        assertOnlyFailure(3, 993, early.getId());
    }
}
