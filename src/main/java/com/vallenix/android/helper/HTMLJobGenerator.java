/*
 * Renders a job's time-off report for one fiscal year as a single HTML string. getJobHtmlString
 * wraps a fixed style header around a body. The body opens a report table in the title rows, then
 * adds rows for each leave type that has configured accruals: a summary row, a coloured column
 * header and one row per time off, before closing the table. Names and titles pass through
 * escapeHtml. A note about lost time goes after the table only when the rendered markup already
 * contains the lost_string resource text.
 */
package com.vallenix.android.helper;

import android.text.TextUtils;

import com.annimon.stream.Objects;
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
import com.vallenix.android.model.TimeOffStatus;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.timeoffs.TimeOffUseStatus;
import com.vallenix.calculations.model.CalculationsResult;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HTMLJobGenerator {
    private static final DateFormat DEVICE_DATE_FORMAT = DateHelper.DATE_DEVICE_FORMAT;

    /**
     * Shared across calls: getReportTitle sets it to the fiscal year start each time before
     * reading it, so the year and start date come from the latest call.
     */
    private static Calendar startOfFiscalYearCalendar = Calendar.getInstance(TimeZone.getDefault());
    private static boolean shouldShowLostDaysNote = false;

    public static String getJobHtmlString(Job job, FiscalYear fiscalYear, Session session) {
        final StringBuilder result = new StringBuilder("<html>\n");
        result.append(getHtmlHeader());
        result.append(getHtmlBody(job, fiscalYear, session));
        result.append("</html>\n");
        return result.toString();
    }

    private static StringBuilder getHtmlBody(Job job, FiscalYear fiscalYear, Session session) {
        final StringBuilder result = new StringBuilder("<body>\n");
        result.append(getReportTitle(job, fiscalYear, session));
        result.append(getLeaveTypesHtmlInfo(fiscalYear));
        // Closes the table that getReportTitle opens; every leave-type row built above sits inside
        // it.
        result.append("</table>\n");
        // Whether the lost-time note appears is decided by a text search of the finished table
        // markup: if any accrual formula or amount rendered the lost_string resource text, the
        // explanatory paragraph follows.
        if (result.toString().contains(TimeOffApplication.getContext().getString(R.string.lost_string))) {
            result.append(String.format("%s%s%s", "<br /><br /><p style=" +
                            "\"width: 840px; margin: 0px 0px 0px 60px; font-size: 16px;\">",
                    TimeOffApplication.getContext().getString(R.string.lost_time_note),
                    "</p>\n"));
        }
        return result.append("</body>\n");
    }

    private static String getReportTitle(Job job, FiscalYear fiscalYear, Session session) {
        startOfFiscalYearCalendar.setTime(fiscalYear.getStartOfFiscalYear());
        // The report is labelled with the calendar year in which the fiscal year starts, so a year
        // that begins mid-year is named after its first calendar year.
        final int fiscalYearFor = startOfFiscalYearCalendar.get(Calendar.YEAR);
        final String startOfFY = DEVICE_DATE_FORMAT.format(startOfFiscalYearCalendar.getTime());
        final String reportCreated = DEVICE_DATE_FORMAT.format(new Date());
        // Without a session the domain name is left empty
        final String domainName = Optional.ofNullable(session)
                .map(session1 -> UiHelper.getDomainNameForTenant(session1.getTenant()))
                .orElse("");

        final String supervisor;
        // The supervisor and employee lines are optional; a null or empty name adds no markup,
        // leaving only the heading and start date in the title cell.
        if (job.getSupervisorName() != null && !job.getSupervisorName().isEmpty()) {
            supervisor = "<br /><span style=\"font-size: 12px;\">Supervisor: " + escapeHtml(job.getSupervisorName()) + "</span>";
        } else {
            supervisor = "";
        }

        final String employeeName;
        if (job.getEmployeeName() != null && !job.getEmployeeName().isEmpty()) {
            employeeName = "<br /><span style=\"font-size: 12px;\">Employee: " + escapeHtml(job.getEmployeeName()) + "</span>";
        } else {
            employeeName = "";
        }

        // Returns the table's opening tag and first row without closing the table; getHtmlBody
        // adds the closing tag after the leave types. The title cell spans 3 columns and the
        // creation-date cell spans 2, matching the five data columns.
        return "<h1 style=\"text-align: center;\">" + escapeHtml(job.getEmployerName()) + "</h1>" +
                "<h2 style=\"text-align: center;\">" + domainName + "</h2>" +
                "<table id=\"report\" style=\"width: 840px; border-collapse: collapse; margin: 50px auto;\">\n" +
                "<tr>\n" +
                "<td class=\"report_title\" colspan=\"3\"><span style=\"font-size: 20px; color: #333333;\">Time Off: Accrual Year " + String.valueOf(fiscalYearFor) + " Report</span><br /><span style=\"font-size: 12px;\">Accrual Year Began on " + startOfFY + " </span>" + supervisor + employeeName + "</td>\n" +
                "<td class=\"report_title\" colspan=\"2\" style=\"text-align: right;\"><span style=\"font-size: 12px;\"><b>Report Created on:</b><br /> " + reportCreated + "</span></td>\n" +
                "</tr>\n";
    }

    private static String getLeaveTypesHtmlInfo(FiscalYear fiscalYear) {
        final StringBuilder result = new StringBuilder();
        // Leave types come in the fiscal year's sorted order; types without configured accruals
        // produce no rows at all.
        Stream.of(fiscalYear.getSortedLeaveTypes())
                .filter(LeaveType::hasConfiguredAccruals)
                .map((leaveType) -> getLeaveTypeHtml(leaveType, fiscalYear))
                .forEach(result::append);
        return result.toString();
    }

    private static String getLeaveTypeHtml(LeaveType leaveType, FiscalYear fiscalYear) {
        // The fiscal year is set on the leave type first, so the accrual check and the
        // calculations later in this method run with it attached.
        leaveType.setFiscalYear(fiscalYear);
        final StringBuilder result = new StringBuilder();
        // Without an accrual, the leave type adds nothing: no summary, header or time-off rows.
        if (leaveType.getAccrual() != null) {
            result.append(getSummaryRow(leaveType, fiscalYear));
            result.append(getHeaderRowForLeaveType(leaveType));
            result.append(getTimeOffsHtml(
                    leaveType.getSortedTimeOffs(),
                    fiscalYear.getIncrements(),
                    fiscalYear.getHoursPerDay())
            );
        }
        return result.toString();
    }

    private static String getSummaryRow(LeaveType leaveType, FiscalYear fiscalYear) {
        final String accrualString = leaveType.getStringFormulaFromCalculationsInTimeUnit(
                fiscalYear, fiscalYear.getIncrements(), new DateWithoutTime());
        // Holds the optional BORROWING label for the left column. It is filled only when the
        // calculations report a positive borrowed amount, together with borrowingString for the
        // right column, so the label and its value line up on the same line.
        final StringBuilder builder = new StringBuilder();
        final String incrementsUnit = StringUtils.capitalize(fiscalYear.getIncrements().toString());
        final CalculationsResult calculationsResult = leaveType.performCalculations();
        String borrowingString = "";
        if (calculationsResult.getBorrowed() > 0) {
            builder.append("<br /><span style=\"color: #990000;\">BORROWING:</span>");
            // The borrowed amount is formatted in the leave type's own increment unit, while used
            // and available below use the fiscal year's unit.
            borrowingString = StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculationsResult.getBorrowed(),
                    StringUtils.capitalize(leaveType.getIncrements().toString()), true);
        }
        // Three empty 20px rows separate each leave type from the one before it. The summary cell
        // spans 3 columns, and the label and value cells fill the other two.
        return "<tr><td colspan=\"5\" style=\"height: 20px;\"></td></tr>\n" +
                "<tr><td colspan=\"5\" style=\"height: 20px;\"></td></tr>\n" +
                "<tr><td colspan=\"5\" style=\"height: 20px;\"></td></tr>\n" +
                "<tr>\n" +
                "<td class=\"summary_left\" colspan=\"3\"><span style=\"" +
                "font-size: 20px; color: " + leaveType.getColor().getHexColor() + ";\">" +
                escapeHtml(leaveType.getName()) + "</span><br /><span style=\"font-size: 12px;\">" + accrualString + "</span></td>\n" +
                "<td class=\"summary_right\" style=\"text-align: right;\"><span style=\"font-size: 12px;\"><b>USED:<br />" +
                "AVAILABLE: " + builder +
                "</b></span></td>\n" +
                "<td class=\"summary_right\" style=\"text-align: left; padding-left: 10px;\"><span style=\"font-size: 12px;\">" + StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculationsResult.getUsed(), incrementsUnit, true) + "<br />" +
                "" + StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculationsResult.getAvail(), incrementsUnit, true) + "<br />" +
                borrowingString +
                "</span></td>\n" +
                "</tr>\n";
    }

    private static String getHeaderRowForLeaveType(LeaveType leaveType) {
        final String hexColor = leaveType.getColor().getHexColor();
        // Five header cells in the leave type's colour, in the same order the data rows use:
        // title, time used, start date, end date, status.
        return "<tr class=\"header_row\">\n" +
                "<td class=\"title\" style=\"color: #fff; background-color: " + hexColor + "; padding: 5px; font-weight: bold; border: 0.5pt solid #333;\">Title</td>\n" +
                "<td class=\"time\" style=\"color: #fff; background-color: " + hexColor + "; padding: 5px; font-weight: bold; border: 0.5pt solid #333;\">Time Used</td>\n" +
                "<td class=\"date\" style=\"color: #fff; background-color: " + hexColor + "; padding: 5px; font-weight: bold; border: 0.5pt solid #333;\">Start Date</td>\n" +
                "<td class=\"date\" style=\"color: #fff; background-color: " + hexColor + "; padding: 5px; font-weight: bold; border: 0.5pt solid #333;\">End Date</td>\n" +
                "<td class=\"status\" style=\"color: #fff; background-color: " + hexColor + "; padding: 5px; font-weight: bold; border: 0.5pt solid #333;\">Status</td>\n" +
                "</tr>\n";
    }

    private static String getTimeOffsHtml(List<TimeOff> timeOffs, TimeUnit incrementsUnit, double hoursPerDay) {
        final StringBuilder result = new StringBuilder();
        // An empty list still yields one placeholder row, so every leave-type header has at least
        // one row under it.
        if (timeOffs.isEmpty()) {
            result.append(getEmptyTimeOffHtml());
        } else {
            Stream.of(timeOffs)
                    .map(timeOff -> getTimeOffHtml(timeOff, incrementsUnit, hoursPerDay))
                    .forEach(result::append);
        }
        return result.toString();
    }

    /**
     * Placeholder row: the message goes in the title cell and four empty cells follow, keeping the
     * five-column layout.
     */
    public static String getEmptyTimeOffHtml() {
        return "<tr class=\"data_row\">\n" +
                "<td class=\"title\" style=\"padding: 5px; border: 0.5pt solid #aaa;\">" + TimeOffApplication.getContext().getString(R.string.reports_no_time_off_used_yet) + "</td>\n" +
                "<td class=\"time\" style=\"padding: 5px; border: 0.5pt solid #aaa;\"></td>\n" +
                "<td class=\"date\" style=\"padding: 5px; border: 0.5pt solid #aaa;\"></td>\n" +
                "<td class=\"date\" style=\"padding: 5px; border: 0.5pt solid #aaa;\"></td>\n" +
                "<td class=\"status\" style=\"padding: 5px; border: 0.5pt solid #aaa;\"></td>\n" +
                "</tr>\n";
    }

    private static String getTimeOffHtml(TimeOff timeOff, TimeUnit incrementsUnit, double hoursPerDay) {
        // The first cell's style attribute is left open here so the grey style, when chosen, can
        // be added before the closing quote.
        final StringBuilder timeOffHtml = new StringBuilder("<tr class=\"data_row\">\n" +
                "<td class=\"title\" style=\"padding: 5px; border: 0.5pt solid #aaa;");
        // Each duration is converted from the time off's own increment unit into the report's
        // unit, with hoursPerDay passed to the conversion, so all rows of a leave type share one
        // unit.
        final String duration = StringUtils.pluralizeDoubleToStringWithTwoAfterComa(
                TimeAmount.convertAmountFromUnitToUnit(timeOff.getDuration(), timeOff.getIncrements(), incrementsUnit, hoursPerDay),
                incrementsUnit, true);
        final String status = timeOff.getStatus().toString();
        final String startDate = DEVICE_DATE_FORMAT.format(timeOff.getStart());
        final String endDate = DEVICE_DATE_FORMAT.format(timeOff.getEnd());
        final String title = escapeHtml(timeOff.getTitle());
        final String timeOffUnusedColor;
        // Rows whose status equals any of the three listed values are drawn in grey italics in
        // every cell; all other rows get no extra style.
        if (Objects.equals(timeOff.getStatus(), TimeOffStatus.PENDING)
                || Objects.equals(timeOff.getStatus(), TimeOffUseStatus.FUTURE_FY)
                || Objects.equals(timeOff.getStatus(), TimeOffStatus.DENIED)) {
            timeOffUnusedColor = " color: #888; font-style: italic;";
        } else {
            timeOffUnusedColor = "";
        }
        // Every cell repeats the same base style plus the optional grey style. Only the title is
        // escaped; duration, dates and status are inserted as produced.
        timeOffHtml.append(timeOffUnusedColor).append("\">").append(title)
                .append("</td>\n<td class=\"time\" style=\"padding: 5px; border: 0.5pt solid #aaa;")
                .append(timeOffUnusedColor).append("\">").append(duration)
                .append("</td>\n<td class=\"date\" style=\"padding: 5px; border: 0.5pt solid #aaa;")
                .append(timeOffUnusedColor).append("\">").append(startDate)
                .append("</td>\n<td class=\"date\" style=\"padding: 5px; border: 0.5pt solid #aaa;")
                .append(timeOffUnusedColor).append("\">").append(endDate)
                .append("</td>\n<td class=\"status\" style=\"padding: 5px; border: 0.5pt solid #aaa;")
                .append(timeOffUnusedColor).append("\">").append(status).append("</td>\n</tr>\n");

        return timeOffHtml.toString();
    }

    private static String escapeHtml(String text) {
        // Null stays null instead of being encoded; other text has HTML special characters such as
        // < and & replaced with entities.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private static String getHtmlHeader() {
        // A single CSS rule styles all table cells: sans-serif 12px text, aligned to the top, kept
        // on one line with overflow hidden.
        return "<head>\n" +
                "<title>Time Off Report</title>\n" +
                "<style type=\"text/css\">\n" +
                "td{font-family: Helvetica, Arial, sans-serif; font-size: 12px; vertical-align: top; overflow: hidden; white-space: nowrap;}\n".toString() +
                "</style>\n" +
                "</head>\n";
    }
}
