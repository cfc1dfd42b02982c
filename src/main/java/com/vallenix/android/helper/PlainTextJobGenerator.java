/*
 * Builds a plain-text time-off report for one job over one fiscal year. createPlainTextFromJob
 * first writes a title from a string-resource template (employer, tenant domain, fiscal-year
 * start, optional supervisor and employee lines, today's date). It then appends a block for each
 * leave type with configured accruals, giving its accrual formula, used, available and borrowed
 * amounts, and then each of its time offs converted to the fiscal year's unit. The static flag
 * shouldShowLostDaysNote links the entry method and the per-leave-type builder: it is reset first,
 * raised while blocks are built, and read last to decide whether to append the lost-time note.
 */
package com.vallenix.android.helper;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.calculations.model.CalculationsResult;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PlainTextJobGenerator {


    /**
     * Shared calendar that getPlainTextReportTitle resets from the fiscal-year start on every
     * call, used only to read out the year number.
     */
    private static Calendar startOfFiscalYearCalendar = Calendar.getInstance(TimeZone.getDefault());
    private static final DateFormat DEVICE_DATE_FORMAT = DateHelper.DATE_DEVICE_FORMAT;

    /**
     * Written by getLeaveTypePlainText and read by createPlainTextFromJob after all blocks are
     * built, so it carries state from one report's leave types to its closing note.
     */
    private static boolean shouldShowLostDaysNote = false;

    public static String createPlainTextFromJob(Job job, FiscalYear fiscalYear, Session session) {

        // the note depends only on the leave types of this report
        shouldShowLostDaysNote = false;

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(getPlainTextReportTitle(job, fiscalYear, session));

        // Leave types without configured accruals produce no block at all; the others are appended
        // in the order getSortedLeaveTypes returns.
        Stream.of(fiscalYear.getSortedLeaveTypes())
                .filter(LeaveType::hasConfiguredAccruals)
                .map(leaveType -> getLeaveTypePlainText(leaveType, fiscalYear))
                .forEach(leaveTypeText -> stringBuilder.append(leaveTypeText));

        // The note is appended only if at least one leave type's formula text contained "Lost*".
        if (shouldShowLostDaysNote) {
            stringBuilder.append("\n");
            stringBuilder.append(TimeOffApplication.getContext().getString(R.string.lost_time_note));
        }

        return stringBuilder.toString();
    }

    public static String getPlainTextReportTitle(Job job, FiscalYear fiscalYear, Session session) {

        // The year comes from the fiscal-year start date, so a fiscal year starting in one
        // calendar year and ending in the next is titled with the earlier year.
        startOfFiscalYearCalendar.setTime(fiscalYear.getStartOfFiscalYear());
        int year = startOfFiscalYearCalendar.get(Calendar.YEAR);

        String startOfFiscalYearInDeviceFormat = DateHelper.getDateDeviceFormat(fiscalYear.getStartOfFiscalYear());
        String todayInDeviceFormat = DateHelper.getDateDeviceFormat(new Date());

        // With no session, the domain placeholder is filled with an empty string.
        String domainNameForSession = Optional.ofNullable(session)
                .map(sessionNotNull -> UiHelper.getDomainNameForTenant(sessionNotNull.getTenant()))
                .orElse("");

        // The supervisor and employee lines carry their own trailing newline, so an empty or null
        // name adds nothing to the template, not even a blank line.
        String supervisorName = "";
        if (job.getSupervisorName() != null && !job.getSupervisorName().isEmpty()) {
            supervisorName = "Supervisor: " +
                    job.getSupervisorName() +
                    "\n";
        }

        String employeeName = "";
        if (job.getEmployeeName() != null && !job.getEmployeeName().isEmpty()) {
            employeeName = "Employee: " +
                    job.getEmployeeName() +
                    "\n";
        }

        // The arguments fill template placeholders {0} to {6} in exactly this order: employer,
        // domain, year, start date, supervisor line, employee line, today.
        return MessageFormat.format(TimeOffApplication.getContext().getString(R.string.plain_job_description_text),
                job.getEmployerName(),
                domainNameForSession,
                String.valueOf(year),
                startOfFiscalYearInDeviceFormat,
                supervisorName,
                employeeName,
                todayInDeviceFormat);
    }

    private static String getLeaveTypePlainText(LeaveType leaveType, FiscalYear fiscalYear) {

        StringBuilder stringBuilder = new StringBuilder();

        // The fiscal year is attached to the leave type before any of its formula or calculation
        // methods are called below.
        leaveType.setFiscalYear(fiscalYear);

        if (leaveType.getAccrual() != null) {

            // The formula is asked for as of today, and a null result becomes an empty string, so
            // the "Lost*" check and the concatenation below never see null.
            String accrualFormulaString = Optional.ofNullable(leaveType
                    .getStringFormulaFromCalculationsInTimeUnit(
                            fiscalYear,
                            fiscalYear.getIncrements(),
                            new DateWithoutTime()))
                    .orElse("");

            // OR-ing with the current value keeps the flag raised once any earlier leave type in
            // this report has set it.
            shouldShowLostDaysNote = accrualFormulaString.contains("Lost*") || shouldShowLostDaysNote;

            String leaveTypeTitle = leaveType.getName();

            StringBuilder borrowedText = new StringBuilder();
            CalculationsResult calculationsResult = leaveType.performCalculations();
            // The BORROWING line is added only for a positive borrowed amount; otherwise only the
            // newline that follows it appears.
            if (calculationsResult.getBorrowed() > 0) {
                borrowedText.append("BORROWING: ");
                // The unit word is the capitalized increment text pluralized by the rounded count,
                // e.g. if the increment prints as DAY and 1.5 is borrowed, the line reads
                // "BORROWING: 1.5 Days".
                borrowedText.append(StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculationsResult.getBorrowed(), StringUtils.capitalize(fiscalYear.getIncrements().toString()), true));
            }

            stringBuilder.append("-----------------------------------\n" +
                    leaveTypeTitle.toUpperCase() +
                    "\n" +
                    accrualFormulaString +
                    "\nUSED: " +
                    StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculationsResult.getUsed(), StringUtils.capitalize(fiscalYear.getIncrements().toString()), true) +
                    "\nAVAILABLE: " +
                    StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculationsResult.getAvail(), StringUtils.capitalize(fiscalYear.getIncrements().toString()), true) +
                    "\n" +
                    borrowedText.toString() +
                    "\n\n");
        }

        // This branch runs whether or not the leave type has an accrual, and it uses
        // leaveType.getUsed(), not the calculation result; zero or a negative value prints the "no
        // time off used" text.
        if (leaveType.getUsed() <= 0) {

            stringBuilder.append(TimeOffApplication.getContext().getString(R.string.reports_no_time_off_used_yet)).append("\n");
        } else {

            Stream.of(leaveType.getSortedTimeOffs())
                    .map(timeOff -> getTimeOffPlainText(timeOff, fiscalYear.getIncrements(), fiscalYear.getHoursPerDay()))
                    .forEach(timeOffText -> stringBuilder.append(timeOffText));
        }


        return stringBuilder.toString();
    }


    private static String getTimeOffPlainText(TimeOff timeOff, TimeUnit increments, double hoursPerDay) {


        // The time off's duration is converted from its own unit into the fiscal year's unit, with
        // the fiscal year's hours per day passed in for the conversion.
        double amountInFiscalYearIncrement = TimeAmount.convertAmountFromUnitToUnit(timeOff.getDuration(), timeOff.getIncrements(), increments, hoursPerDay);
        // Unlike the leave-type lines, the unit is passed uncapitalized, so the word is the
        // pluralized increment text as it prints.
        String amountString = StringUtils.pluralizeDoubleToStringWithTwoAfterComa(amountInFiscalYearIncrement, increments, true);

        String timeOffStatus = timeOff.getStatus().toString();

        String startDateString = DEVICE_DATE_FORMAT.format(timeOff.getStart());
        String endDateString = DEVICE_DATE_FORMAT.format(timeOff.getEnd());

        String titleString = timeOff.getTitle();

        // Placeholders {0} to {4} take the title, converted amount, status, start date and end
        // date, in that order.
        return MessageFormat.format(TimeOffApplication.getContext().getString(R.string.plain_job_time_off_description),
                titleString,
                amountString,
                timeOffStatus,
                startDateString,
                endDateString);
    }
}
