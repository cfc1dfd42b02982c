/*
 * Robolectric tests that walk the time-off screens the way a user would. A job with one fiscal
 * year and its leave types is written to the app's store, Home is opened and its first leave type
 * is tapped. Use time off and Request time off are then built from the intents each screen starts.
 * Every started intent goes through a Parcel first, and results travel back by hand through
 * receiveResult, from Request to Use and then from Use to the leave type screen. The tests read
 * the shown totals, the list containers and the saved TimeOff rows. Each test saves its own job
 * before opening any screen, because Home must list it before its first leave type can be tapped.
 */
package com.vallenix.android.timeoffs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import antistatic.spinnerwheel.WheelVerticalView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.android.AppStartTest;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.controller.JobController;
import com.vallenix.android.controller.TimeOffController;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.model.LeaveTypeImage;
import com.vallenix.android.model.Rollover;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeOffStatus;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.formcells.TextInputField;
import com.vallenix.android.ui.home.HomeActivity;
import com.vallenix.android.ui.timeoffs.LeaveTypeInformationActivity;
import com.vallenix.android.ui.timeoffs.RequestTimeOffActivity;
import com.vallenix.android.ui.timeoffs.UseTimeOffActivity;

import java.util.Calendar;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TimeOffTest {

    /**
     * Moves the current date by whole months first, then by days, and keeps only the date;
     * fromToday(-6, 0) is six months ago and fromToday(-5, 7) is five months ago plus a week.
     */
    static DateWithoutTime fromToday(int months, int days) {
        return new DateWithoutTime(DateUtils.addDays(DateUtils.addMonths(new java.util.Date(), months), days));
    }

    /**
     * Every leave type built here has the same colour and image and is counted in days; only the
     * name and the accrual vary.
     */
    static LeaveType leaveType(String name, Accrual accrual) {
        return LeaveType.builder().name(name).color(LeaveTypeColor.MARINE).image(LeaveTypeImage.CUSTOM).increments(TimeUnit.DAY).accrual(accrual).build();
    }

    /** A personal job saved in the order the job form's create path saves it. */
    static Job createJob(DateWithoutTime fiscalYearStart, DateWithoutTime hireDate, LeaveType... leaveTypes) {
        // The hire date is also the day leave benefits begin, so the hire-date check and the start
        // of benefits move together.
        Job job = Job.builder().employerName("Acme").employeeName("Ann").supervisorName("Sam")
                .supervisorEmail("sam@example.com").jobCreationDate(hireDate).leaveBenefitsStartDate(hireDate).build();
        // Eight hours make a day here, which is how 16 hours in the first test become 2 used days;
        // weekends count as work days.
        FiscalYear fiscalYear = FiscalYear.builder().startOfFiscalYear(fiscalYearStart).increments(TimeUnit.DAY)
                .hoursPerDay(8).isWorkWeekends(true).build();
        fiscalYear.setJob(job);
        // With no leave types given, one Vacation type with a default Accrual is attached, and
        // that default is what shows the 20 days the tests expect. Each type is linked both ways,
        // from the fiscal year's list and back to the year, before anything is saved.
        for (LeaveType leaveType : leaveTypes.length == 0 ? new LeaveType[]{leaveType("Vacation", new Accrual())} : leaveTypes) {
            fiscalYear.getLeaveTypes().add(leaveType);
            leaveType.setFiscalYear(fiscalYear);
        }
        // The job is saved before the fiscal year that points at it, and both are updated only
        // after both are saved.
        job.save();
        fiscalYear.save();
        job.update(true);
        fiscalYear.update(true);
        // The job is read back through JobController by its new id, so callers get the stored form
        // rather than the built object.
        return new JobController().getEntity(job.getId());
    }

    static TimeOff saveTimeOff(LeaveType leaveType, DateWithoutTime start, DateWithoutTime end, double days) {
        TimeOff timeOff = TimeOff.builder().title("Off").start(start).end(end).duration(days).increments(TimeUnit.DAY)
                .status(TimeOffStatus.APPROVED).notes("").refId("").build();
        timeOff.setLeaveType(leaveType);
        timeOff.save();
        return timeOff;
    }

    static TimeOffApplication context() {
        return TimeOffApplication.getContext();
    }

    /** The next started activity's intent, its extras passed through a Parcel as on a device. */
    static Intent next(Activity activity) {
        // Idling the main looper first lets posted work from the last click run, so the activity
        // it starts is recorded; the assert fails the test when nothing was started.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return marshal(intent);
    }

    static Intent marshal(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it must be rewound to 0 before the
        // copy can be read from it.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The copy's extras are read with this class loader, so the app's own parcelable extras
        // can be rebuilt when a test asks for them.
        copy.setExtrasClassLoader(TimeOffTest.class.getClassLoader());
        return copy;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((TextInputField) activity.findViewById(id)).setText(value);
    }

    static void pickDate(Activity activity, int id, DateWithoutTime date) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months start at 0, as DatePickerDialog.updateDate expects, so the three fields
        // pass straight through.
        Calendar c = DateUtils.toCalendar(date);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the date to the dialog's listener, and the final idle lets the
        // screen show it before the next step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks Next and returns the snackbar text read by AppStartTest.snackbar; the validation test
     * uses this to read each refusal message.
     */
    static String tapNext(Activity use) {
        use.findViewById(R.id.use_time_off_next_button).performClick();
        return AppStartTest.snackbar(use);
    }

    /** Home's Jobs tab, then a tap on the job's first leave type. */
    static Activity leaveTypeInformation() {
        // setup takes Home through create, start and resume, and the idle then lets it fill the
        // Jobs tab before the first leave type row is clicked.
        Activity home = Robolectric.buildActivity(HomeActivity.class, Henson.with(context()).gotoHomeActivity().build()).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) home.findViewById(R.id.categories_information_container)).getChildAt(0).performClick();
        Intent intent = next(home);
        assertEquals(LeaveTypeInformationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LeaveTypeInformationActivity.class, intent).setup().get();
    }

    /**
     * Order is total generated days, the available figure, then the summary line, as in {"20 Total
     * Days", "20 Avail", "20 Accrued Days"}.
     */
    static String[] totals(Activity info) {
        return new String[]{text(info, R.id.time_off_info_leave_type_total_days_generated),
                text(info, R.id.right_bottom_text_container), text(info, R.id.summary_leave_time)};
    }

    /** Fills Use time off, then Confirm or Request; each result goes back to its caller. */
    static Activity useTimeOff(Activity info, Intent useIntent, String duration, boolean hours, DateWithoutTime start, boolean confirm) {
        Activity use = Robolectric.buildActivity(UseTimeOffActivity.class, useIntent).setup().get();
        type(use, R.id.use_time_off_title, "Trip");
        type(use, R.id.use_time_off_duration, duration);
        // Item 1 of the unit wheel is hours, as the first test shows by reading "16 Hours" and a
        // saved HOUR increment.
        if (hours) {
            use.findViewById(R.id.time_off_total_days_count).performClick();
            MaterialDialog unit = (MaterialDialog) ShadowDialog.getLatestDialog();
            ((WheelVerticalView) unit.getCustomView().findViewById(R.id.unit_values)).setCurrentItem(1);
            unit.getActionButton(DialogAction.POSITIVE).performClick();
        }
        // Only the start date is picked; the end date is left as the screen sets it.
        pickDate(use, R.id.time_off_start_date_input_view, start);
        use.findViewById(R.id.use_time_off_next_button).performClick();
        Intent requestIntent = next(use);
        Activity request = Robolectric.buildActivity(RequestTimeOffActivity.class, requestIntent).setup().get();
        // Confirm saves the time off as APPROVED, as the first test checks; Request leaves it
        // pending and starts a mail intent, as the approval test checks.
        request.findViewById(confirm ? R.id.take_time_off_confirm_button : R.id.take_time_off_request_button).performClick();
        // Results go back in order: Request's result to Use first, and only then is Use's result
        // read and given to the information screen. Each result intent is parcelled like a real
        // one, and the last idle lets the information screen redraw its totals.
        shadowOf(use).receiveResult(requestIntent, shadowOf(request).getResultCode(), marshal(shadowOf(request).getResultIntent()));
        shadowOf(info).receiveResult(useIntent, shadowOf(use).getResultCode(), marshal(shadowOf(use).getResultIntent()));
        ShadowLooper.idleMainLooper();
        return request;
    }

    @Test
    public void timeOffUsedInHoursIsConfirmedAndCountedInTheTotals() {
        // The fiscal year began six months ago and the hire a year before that, so the whole
        // current year falls after the hire date and the default accrual shows 20 days.
        createJob(fromToday(-6, 0), fromToday(-18, 0));
        Activity info = leaveTypeInformation();
        assertArrayEquals(new String[]{"20 Total Days", "20 Avail", "20 Accrued Days"}, totals(info));
        info.findViewById(R.id.use_time_off).performClick();
        // 16 hours at 8 hours a day is 2 days, taken five months ago inside the current year.
        // Avail drops from 20 to 18, while the request screen still shows the 20 days held before
        // it.
        Activity request = useTimeOff(info, next(info), "16", true, fromToday(-5, 0), true);
        assertEquals("16 Hours", text(request, R.id.request_time_total_days_count));
        assertEquals("20 days", text(request, R.id.remaining_time_off_detail));
        assertArrayEquals(new String[]{"20 Total Days", "18 Avail", "20 Accrued  - 2 Used  = 18 Days"}, totals(info));
        assertEquals(1, ((ViewGroup) info.findViewById(R.id.used_time_container)).getChildCount());
        TimeOff saved = new TimeOffController().getEntities().get(0);
        assertEquals(TimeOffStatus.APPROVED, saved.getStatus());
        assertEquals(TimeUnit.HOUR, saved.getIncrements());
    }

    @Test
    public void requestTwoYearsAheadCarriesEachYearsRollover() {
        // A rollover amount of 100 lets each year's unused days carry over.
        createJob(fromToday(-6, 0), fromToday(-18, 0), leaveType("Vacation", Accrual.builder().rollover(Rollover.builder().amount(100).build()).build()));
        Activity info = leaveTypeInformation();
        info.findViewById(R.id.use_time_off).performClick();
        // Nineteen months ahead lies two fiscal years past the current one, which began six months
        // ago, so the expected 60 days is three years of 20 days, all carried forward.
        Activity request = useTimeOff(info, next(info), "1", false, fromToday(19, 0), true);
        assertEquals("60 days", text(request, R.id.remaining_time_off_detail));
    }

    @Test
    public void useTimeOffRefusesInputInTheCodesOrder() {
        DateWithoutTime start = fromToday(-6, 0);
        // Hire falls 10 days after the fiscal year starts, so a start five days in fails only on
        // the hire date.
        createJob(start, new DateWithoutTime(DateUtils.addDays(start, 10)));
        Activity info = leaveTypeInformation();
        info.findViewById(R.id.use_time_off).performClick();
        Activity use = Robolectric.buildActivity(UseTimeOffActivity.class, next(info)).setup().get();
        assertEquals("Please enter a title.", tapNext(use));
        type(use, R.id.use_time_off_title, "Trip");
        // "abc" and "1000" are refused, while "2" is kept as the duration for the date cases
        // below.
        for (String duration : new String[]{"abc", "1000", "2"}) {
            type(use, R.id.use_time_off_duration, duration);
            if (!duration.equals("2")) assertEquals("The duration is not valid.", tapNext(use));
        }
        // Each pair is start and end in days after the year start, and an end of -1 leaves the
        // earlier end date in place. Traced: a start at -1 is before the year; 20 to 20 is one
        // day, shorter than 2; 20 to 19 ends before it starts; a start at 5 with the end still 19
        // passes those checks but comes before the hire on day 10. Each case breaks only the next
        // check in turn.
        int[][] days = {{-1, -1}, {20, 20}, {20, 19}, {5, -1}};
        String[] errors = {"The time off must start within the current accrual year.", "The duration is longer than the selected dates.",
                "The start date must be before the end date.", "The time off cannot start before the date of hire."};
        for (int i = 0; i < days.length; i++) {
            pickDate(use, R.id.time_off_start_date_input_view, new DateWithoutTime(DateUtils.addDays(start, days[i][0])));
            if (days[i][1] != -1) pickDate(use, R.id.time_off_end_date_input_view, new DateWithoutTime(DateUtils.addDays(start, days[i][1])));
            assertEquals(errors[i], tapNext(use));
        }
        // No refusal started an activity or saved a time off.
        assertNull(shadowOf(use.getApplication()).getNextStartedActivity());
        assertEquals(0, new TimeOffController().getEntities().size());
    }

    @Test
    public void leaveTypeInformationApprovesDeniesEditsDeletesAndAdjusts() {
        createJob(fromToday(-6, 0), fromToday(-18, 0));
        Activity info = leaveTypeInformation();
        // Two 2-day requests a week apart are sent with Request, not Confirm, and each opens a
        // chooser whose wrapped mail intent is addressed to the supervisor.
        for (int week = 0; week < 2; week++) {
            info.findViewById(R.id.use_time_off).performClick();
            useTimeOff(info, next(info), "2", false, fromToday(-5, week * 7), false);
            Intent mail = next(info).getParcelableExtra(Intent.EXTRA_INTENT);
            assertArrayEquals(new String[]{"sam@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
        ViewGroup pending = info.findViewById(R.id.pending_approvals_container);
        ViewGroup used = info.findViewById(R.id.used_time_container);
        assertEquals(2, pending.getChildCount());
        // Pending requests do not lower Avail.
        assertEquals("20 Avail", totals(info)[1]);
        // Denying the first request removes it from the list, so the second one, now at index 0,
        // is the one approved. That leaves 1 denied, 2 days used and 18 available.
        pending.getChildAt(0).findViewById(R.id.time_off_denied).performClick();
        pending.getChildAt(0).findViewById(R.id.time_off_approve).performClick();
        assertEquals(0, pending.getChildCount());
        assertEquals(1, ((ViewGroup) info.findViewById(R.id.denied_time_offs_container)).getChildCount());
        assertEquals("18 Avail", totals(info)[1]);

        // Tapping the used time off opens it for editing, and saving it as 3 days replaces the 2
        // days. This gives 17 available with still 2 rows, the denied one and the edited one.
        used.getChildAt(0).performClick();
        Activity request = useTimeOff(info, next(info), "3", false, fromToday(-5, 7), true);
        // The request screen shows 20 days, because the edited time off's own 2 days are not held
        // against it.
        assertEquals("20 days", text(request, R.id.remaining_time_off_detail));
        assertEquals("17 Avail", totals(info)[1]);
        assertEquals(2, new TimeOffController().getEntities().size());

        // A long press asks before deleting, and confirming removes the used time off, leaving
        // only the denied row stored.
        used.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, used.getChildCount());
        assertEquals(1, new TimeOffController().getEntities().size());

        // The -4 adjustment is taken off the 20 accrued, so both the total and Avail read 16 now
        // that nothing is used.
        shadowOf(info).clickMenuItem(R.id.menu_item_adjust_time_off);
        MaterialDialog adjust = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextInputField) adjust.getCustomView().findViewById(R.id.time_amount)).setText("-4");
        adjust.getActionButton(DialogAction.POSITIVE).performClick();
        assertArrayEquals(new String[]{"16 Total Days", "16 Avail", "20 Accrued  -4 Subtracted Manually = 16 Days"}, totals(info));
    }
}
