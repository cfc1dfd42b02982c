/*
 * Robolectric tests of the job screens. Each test fills in the job form, the leave-type screen or
 * the advanced-accrual pager by clicking views and answering dialogs through the static helpers.
 * It then reads the saved rows back with DBFlow queries and checks what Home shows. click, ok,
 * next, dialog and pickDate idle the main looper so whatever a click posts has run before the next
 * step. choose and pick act on the dialog shown most recently, so each must come right after the
 * click that opened it.
 */
package com.vallenix.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vallenix.android.AppStartTest;
import com.vallenix.android.R;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.Coworker;
import com.vallenix.android.model.DeleteEntity;
import com.vallenix.android.model.ExpirationMode;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.model.StartDateOption;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.accruals.AdvancedAccrualsActivity;
import com.vallenix.android.ui.common.SmartFragmentStatePagerAdapter;
import com.vallenix.android.ui.formcells.TextInputField;
import com.vallenix.android.ui.home.HomeActivity;
import com.vallenix.android.ui.jobs.JobFormActivity;
import com.vallenix.android.ui.leaveType.NewLeaveTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import antistatic.spinnerwheel.AbstractWheel;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    // The spinner tells its listener on layout, as on a device.
    @Before
    public void realSpinnerSelection() {
        // Robolectric reads this when it builds a Spinner; it is cleared after each test so it
        // does not carry over into other test classes in the same run.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void resetSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Idles after the click so anything it posted, such as a dialog, a started activity or a save,
     * has run before the caller checks.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The id must belong to a TextInputField, or the cast fails.
     */
    static void type(Activity a, int id, String text) {
        ((TextInputField) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Unlike AppStartTest.next this may return null when nothing was started.
     */
    static Intent next(Activity a) {
        ShadowLooper.idleMainLooper();
        return shadowOf(a.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns whichever dialog was shown last; the cast fails if that dialog is not a
     * MaterialDialog.
     */
    static MaterialDialog dialog() {
        ShadowLooper.idleMainLooper();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void ok(MaterialDialog d) {
        d.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Selects a single-choice item by index and confirms it; for example, choose(1) picks the
     * second option.
     */
    static void choose(int item) {
        MaterialDialog d = dialog();
        d.setSelectedIndex(item);
        ok(d);
    }

    /**
     * unit selects the row of the unit wheel and numberIndex the position on the number wheel.
     * Going by the accrual test's notes, pick(1, 12) gives 12 days but pick(1, 4) gives 5, so
     * index and amount line up differently from dialog to dialog.
     */
    static void pick(int unit, int numberIndex) {
        MaterialDialog d = dialog();
        ((AbstractWheel) d.getCustomView().findViewById(R.id.string_values)).setCurrentItem(unit);
        ((AbstractWheel) d.getCustomView().findViewById(R.id.number_value)).setCurrentItem(numberIndex);
        ok(d);
    }

    /**
     * month is zero-based as in Calendar, so 0 is January; the positive button passes the date to
     * whatever opened the picker.
     */
    static void pickDate(int year, int month, int day) {
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Advances the accrual pager with the next button until it shows page, then clicks the link-th
     * clickable span in that page's sentence.
     */
    static void link(Activity a, int page, int link) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        while (pager.getCurrentItem() < page) click(a, R.id.next_page_button);
        TextView sentence = ((SmartFragmentStatePagerAdapter) pager.getAdapter()).getRegisteredFragment(page).getView().findViewById(R.id.text);
        Spanned spanned = (Spanned) sentence.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // getSpans does not promise text order, so sorting by start offset makes link 0 the first
        // clickable phrase and link 1 the second.
        Arrays.sort(links, (x, y) -> spanned.getSpanStart(x) - spanned.getSpanStart(y));
        // Calling onClick directly does what a tap on the span would do, opening the dialog that
        // choose, pick or pickDate then answers.
        links[link].onClick(sentence);
    }

    static JobFormActivity form(Intent intent) {
        // A null Intent opens an empty form for a new job; the Intent from Home's edit menu opens
        // an existing job.
        return Robolectric.buildActivity(JobFormActivity.class, intent).setup().get();
    }

    /**
     * Fills in only company and supervisor, then returns the Intent the form starts after saving,
     * which callers hand to home to open Home on that job.
     */
    static Intent createJob(String company, String supervisor) {
        Activity form = form(null);
        type(form, R.id.company_name_edit_text, company);
        type(form, R.id.supervisor_name_edit_text, supervisor);
        click(form, R.id.create_job);
        return next(form);
    }

    static ActivityController<HomeActivity> home(Intent intent) {
        // The extra idle lets Home load its jobs into the spinner and info views before callers
        // read them.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return home;
    }

    static String day(Date date) {
        // Dates are compared as yyyy-MM-dd text so the time of day stored with them does not
        // matter.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    static List<Job> jobs() {
        return SQLite.select().from(Job.class).queryList();
    }

    @Test
    public void homeJobsTabGoesFromEmptyStateToSpinnerAndJobInfo() {
        // With no jobs, Home shows the empty state, whose button opens the job form.
        HomeActivity empty = home(null).get();
        click(empty, R.id.empty_jobs_create_job);
        assertEquals(JobFormActivity.class.getName(), next(empty).getComponent().getClassName());

        createJob("Acme", "Boss");
        // Home is opened with the Intent from the second createJob, so it shows that later job.
        HomeActivity h = home(createJob("Zeta", "Zed")).get();
        Spinner spinner = h.findViewById(R.id.toolbar_spinner);
        assertEquals(2, spinner.getCount());
        assertEquals("Zeta", spinner.getSelectedItem());
        // The expected renewal date is read from the saved fiscal year, so the check does not
        // depend on today's date.
        FiscalYear year = jobs().stream().filter(j -> j.getEmployerName().equals("Zeta")).findFirst().get().getCurrentFiscalYear();
        ViewGroup rows = h.findViewById(R.id.categories_information_container);
        // In order: supervisor, fiscal year, renewal date, used and remaining time, which both
        // start at 0, and three leave-type rows with VACATION first.
        assertEquals(Arrays.asList("Zed", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                DateHelper.DATE_DEVICE_FORMAT.format(year.getNextFiscalYearStartDate()), "0", "0", 3, "VACATION"),
            Arrays.asList(text(h, R.id.supervisor_name_info), text(h, R.id.fy_text_info), text(h, R.id.fiscal_year_renewal_date),
                text(h, R.id.used_time_amount), text(h, R.id.remaining_time_amount), rows.getChildCount(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.leave_type_category_name)).getText().toString()));

        // Position 0 holds the first job created, which shows its own supervisor; the idle lets
        // the selection listener run.
        spinner.setSelection(0);
        ShadowLooper.idleMainLooper();
        assertEquals("Boss", text(h, R.id.supervisor_name_info));
    }

    @Test
    public void createJobSavesTheWholeForm() {
        Activity form = form(null);
        type(form, R.id.company_name_edit_text, "Acme");
        type(form, R.id.employee_name_edit_text, "Ann");
        type(form, R.id.employee_mail_edit_text, "ann@acme.com");
        type(form, R.id.supervisor_name_edit_text, "Boss");
        type(form, R.id.supervisor_mail_edit_text, "boss@acme.com");
        // A fractional value checks that half hours are kept.
        type(form, R.id.daily_hours_worked, "7.5");
        ((Switch) form.findViewById(R.id.work_on_weekends_switch)).setChecked(true);
        // Option 1 of this picker is hours, as the saved increments and the unit label on Home
        // show.
        click(form, R.id.information_displayed_in_picker);
        choose(1);
        click(form, R.id.date_of_hire);
        pickDate(2020, Calendar.MARCH, 3);
        click(form, R.id.leave_benefits_start_date);
        pickDate(2020, Calendar.JUNE, 1);
        click(form, R.id.start_of_fiscal_year);
        // Only day and month of the fiscal-year start are kept: the saved start falls in the
        // current year even though a far earlier year was picked.
        pickDate(2001, Calendar.JANUARY, 1);
        click(form, R.id.create_job);
        HomeActivity h = home(next(form)).get();

        Job job = jobs().get(0);
        FiscalYear year = job.getCurrentFiscalYear();
        // Expected values line up with the getters below; the hire date is saved as the job
        // creation date, and a new job gets three default leave types.
        assertEquals(Arrays.asList("Acme", "Ann", "ann@acme.com", "Boss", "boss@acme.com", "2020-03-03", "2020-06-01",
                Calendar.getInstance().get(Calendar.YEAR) + "-01-01", 7.5, TimeUnit.HOUR, true, 3),
            Arrays.asList(job.getEmployerName(), job.getEmployeeName(), job.getEmployeeEmail(), job.getSupervisorName(),
                job.getSupervisorEmail(), day(job.getJobCreationDate()), day(job.getLeaveBenefitsStartDate()),
                day(year.getStartOfFiscalYear()), year.getHoursPerDay(), year.getIncrements(), year.isWorkWeekends(),
                year.getLeaveTypes().size()));
        assertEquals("Ann", text(h, R.id.employee_name_info));
        // startsWith because the label may carry more text after the unit.
        assertTrue(text(h, R.id.remaining_time_unit).startsWith("Hours"));

        // A coworker read back without its job (a Parcel leaves it out) finds it through its own row.
        Coworker coworker = Coworker.builder().email("bob@acme.com").build();
        job.setCoworkers(Collections.singletonList(coworker));
        // Saving the job also stores the coworker's row with its link to the job, which the lookup
        // below depends on.
        job.save();
        Coworker unparcelled = new Coworker();
        unparcelled.setId(coworker.getId());
        assertEquals(job.getId(), unparcelled.getAssociatedJob().getId());
    }

    @Test
    public void jobFormRefusesEmptyCompanyBadEmailsAndBadHours() {
        Activity form = form(null);
        // An empty form is refused first; each later case clears the previous error, so only one
        // rule fails at a time.
        click(form, R.id.create_job);
        assertEquals(form.getString(R.string.error_empty_fields), AppStartTest.snackbar(form));
        type(form, R.id.company_name_edit_text, "Acme");
        type(form, R.id.employee_mail_edit_text, "ann@");
        click(form, R.id.create_job);
        assertEquals(form.getString(R.string.error_invalid_employee_email), AppStartTest.snackbar(form));
        // Clearing the employee email shows that an empty optional email is accepted.
        type(form, R.id.employee_mail_edit_text, "");
        type(form, R.id.supervisor_mail_edit_text, "boss");
        click(form, R.id.create_job);
        assertEquals(form.getString(R.string.error_invalid_supervisor_email), AppStartTest.snackbar(form));
        type(form, R.id.supervisor_mail_edit_text, "");
        // Zero and a value above 24 are both refused with the same message.
        for (String hours : new String[]{"0", "24.5"}) {
            type(form, R.id.daily_hours_worked, hours);
            click(form, R.id.create_job);
            assertEquals(form.getString(R.string.daily_hours_too_much), AppStartTest.snackbar(form));
        }
        // After every refusal nothing was saved and the form is still open.
        assertTrue(jobs().isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editJobFromHomeMenuSavesOnBack() {
        Intent created = createJob("Acme", "Boss");
        // Old timestamps: a change to sync stamps them anew.
        Job job = jobs().get(0);
        job.setTimestamp(new Date(0));
        job.update();
        // The fiscal year gets the same reset, because the hours-per-day edit changes the
        // fiscal-year row, not the job row.
        job.getCurrentFiscalYear().setTimestamp(new Date(0));
        job.getCurrentFiscalYear().update();
        ActivityController<HomeActivity> home = home(created);
        shadowOf(home.get()).clickMenuItem(R.id.menu_item_edit_job);
        JobFormActivity form = form(next(home.get()));
        assertEquals("Acme", ((TextInputField) form.findViewById(R.id.company_name_edit_text)).getText());
        type(form, R.id.company_name_edit_text, "Acme Corp");
        type(form, R.id.daily_hours_worked, "6");
        // Back both saves the edit and finishes the form.
        form.onBackPressed();
        assertTrue(form.isFinishing());

        assertEquals("Acme Corp", jobs().get(0).getEmployerName());
        assertEquals(6, jobs().get(0).getCurrentFiscalYear().getHoursPerDay(), 0);
        // Both timestamps have moved off 0, so the job and its fiscal year are each stamped as
        // changed.
        assertTrue(jobs().get(0).getTimestamp().getTime() > 0 && jobs().get(0).getCurrentFiscalYear().getTimestamp().getTime() > 0);
        // Pausing and resuming makes Home reload, so the spinner picks up the new company name.
        home.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Acme Corp", ((Spinner) home.get().findViewById(R.id.toolbar_spinner)).getSelectedItem());

        // A job saved without a supervisor email is edited as well.
        job = jobs().get(0);
        job.setSupervisorEmail(null);
        job.update();
        home.pause().resume();
        shadowOf(home.get()).clickMenuItem(R.id.menu_item_edit_job);
        form(next(home.get())).onBackPressed();
        // The null supervisor email is saved back as an empty string when the form closes.
        assertEquals("", jobs().get(0).getSupervisorEmail());
    }

    @Test
    public void deleteJobAsksThenRemovesItsRowsAndRecordsSyncedOnes() {
        Intent created = createJob("Acme", "Boss");
        Job job = jobs().get(0);
        FiscalYear year = job.getCurrentFiscalYear();
        // Sync dates mark both rows as already sent to the server, which is what makes the
        // deletion record them.
        job.setSyncDate(new Date());
        job.update();
        year.setSyncDate(new Date());
        year.update();
        ActivityController<HomeActivity> home = home(created);
        shadowOf(home.get()).clickMenuItem(R.id.menu_item_edit_job);
        JobFormActivity form = form(next(home.get()));

        click(form, R.id.delete_job);
        // The delete button only asks; nothing is removed until the dialog is confirmed.
        assertEquals(1, jobs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(jobs().isEmpty());
        // Deleting the job also removes its fiscal years and leave types.
        assertTrue(SQLite.select().from(FiscalYear.class).queryList().isEmpty());
        assertTrue(SQLite.select().from(LeaveType.class).queryList().isEmpty());
        // Only the job and fiscal year, the two rows given a sync date, are recorded as deletions;
        // the leave types leave no record.
        assertEquals(new HashSet<>(Arrays.asList(job.getId(), year.getId())), SQLite.select().from(DeleteEntity.class)
            .queryList().stream().map(DeleteEntity::getId).collect(Collectors.toSet()));
        // After the delete, the form starts Home, which falls back to its empty state.
        HomeActivity after = home(next(form)).get();
        assertNotNull(after.findViewById(R.id.empty_jobs_create_job));
    }

    @Test
    public void newLeaveTypeIsAddedToTheJob() {
        Activity form = form(null);
        type(form, R.id.company_name_edit_text, "Acme");
        click(form, R.id.add_leave_type_button);
        // The add button starts NewLeaveTypeActivity for a result, and the request is kept so the
        // result can be handed back.
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Activity newType = Robolectric.buildActivity(NewLeaveTypeActivity.class, request.intent).setup().get();
        click(newType, R.id.create_leave_type);
        // Creating without a name is refused with a snackbar, and the screen stays open.
        assertEquals(newType.getString(R.string.error_leavetype_cant_be_empty), AppStartTest.snackbar(newType));
        assertFalse(newType.isFinishing());
        ((TextView) newType.findViewById(R.id.leave_type_name_edit_text)).setText("Study");
        click(newType, R.id.leave_type_teal_button);
        click(newType, R.id.create_leave_type);
        assertTrue(newType.isFinishing());

        // Robolectric does not route results between activities, so the result is delivered to the
        // form by hand.
        shadowOf(form).receiveResult(request.intent, shadowOf(newType).getResultCode(), shadowOf(newType).getResultIntent());
        ShadowLooper.idleMainLooper();
        // Receiving the new leave type makes the form go on to the accrual screen for it.
        IntentForResult accruals = shadowOf(form).getNextStartedActivityForResult();
        Activity accrual = Robolectric.buildActivity(AdvancedAccrualsActivity.class, accruals.intent).setup().get();
        // Backing out of the accrual screen still returns a result, and the leave type is kept
        // with an accrual.
        accrual.onBackPressed();
        shadowOf(form).receiveResult(accruals.intent, shadowOf(accrual).getResultCode(), shadowOf(accrual).getResultIntent());
        // Three default leave types plus the new one.
        assertEquals(4, ((RecyclerView) form.findViewById(R.id.leave_types)).getAdapter().getItemCount());
        click(form, R.id.create_job);

        // The name typed in mixed case is saved in upper case.
        LeaveType study = jobs().get(0).getCurrentFiscalYear().getLeaveTypes().stream()
            .filter(t -> t.getName().equals("STUDY")).findFirst().get();
        assertEquals(LeaveTypeColor.TEAL, study.getColor());
        assertNotNull(study.getAccrual());
    }

    @Test
    public void advancedAccrualsDoneSavesAndChangesHomeTotals() {
        ActivityController<HomeActivity> home = home(createJob("Acme", "Boss"));
        HomeActivity h = home.get();
        // A new job starts with nothing remaining.
        assertEquals("0", text(h, R.id.remaining_time_amount));
        ((ViewGroup) h.findViewById(R.id.categories_information_container)).getChildAt(0).performClick();
        ok(dialog());
        Activity a = Robolectric.buildActivity(AdvancedAccrualsActivity.class, shadowOf(h).getNextStartedActivityForResult().intent).setup().get();

        // Each step opens one span's dialog and answers it before the next, because choose and
        // pick act on the newest dialog.
        link(a, 0, 0); pick(1, 12);                          // rate: 12 days
        link(a, 1, 0); pick(3, 0);                           // interval: yearly
        link(a, 1, 1); choose(0);                            // counted from the accrual year start
        link(a, 2, 0); pick(1, 2);                           // initial allocation: 2 days
        link(a, 3, 0); choose(1); pickDate(2000, 0, 1);      // available from a date
        link(a, 4, 0); choose(1); pick(1, 0);                // then 1 day in bulk
        link(a, 5, 0); choose(0);                            // rollover allowed
        link(a, 6, 0); choose(0); pick(1, 4);                // at most 5 days roll over
        link(a, 7, 0); choose(0); link(a, 7, 1); pick(1, 9); // at most 10 days accrued
        link(a, 8, 0); choose(1); choose(0);                 // rollover expires with the accrual year
        // The pager holds nine pages, 0 to 8, all of which were visited above.
        assertEquals(9, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        // Finish saves the accrual and closes the pager.
        click(a, R.id.finish_page_button);
        assertTrue(a.isFinishing());

        LeaveType vacation = SQLite.select().from(LeaveType.class).queryList().stream()
            .filter(t -> t.getName().equals("VACATION")).findFirst().get();
        Accrual accrual = vacation.getAccrual();
        // The initial allocation is read back from the leave type's getRollFromLast, and the other
        // values from the accrual.
        assertEquals(Arrays.asList(12.0, TimeUnit.YEAR, StartDateOption.FISCAL_YEAR, 2.0, "2000-01-01", 1.0, 5.0, 10.0, ExpirationMode.FISCAL_YEAR),
            Arrays.asList(accrual.getRate().getTotal(), accrual.getRate().getInterval().getUnit(), accrual.getStartDateOption(),
                vacation.getRollFromLast(), day(accrual.getAvailability().getDate()), accrual.getAvailability().getBulk().getAmount(),
                accrual.getRollover().getAmount(), accrual.getRollover().getMaximum().getAmount(), accrual.getRollover().getExpiration().getMode()));

        // Pause and resume make Home recompute its totals; the 10 remaining equals the 10-day
        // accrual maximum set on page 7.
        home.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("10", text(h, R.id.remaining_time_amount));
    }
}
