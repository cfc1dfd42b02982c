/*
 * Holds one fiscal year's work settings and leave types, with Gson mapping the start date from a
 * snake_case JSON key. The year is treated as a half-open span from its start date to the same
 * date one year later. The accrual start date is chosen by testing a hire date against that span.
 */
package com.vallenix.calculations.model;

import com.google.gson.annotations.SerializedName;
import com.vallenix.calculations.helper.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FiscalYear {

    double hoursPerDay;
    TimePeriod increments;
    boolean isWorkWeekends;

    /**
     * Gson reads and writes this field under the JSON key this_fy_begins_date.
     */
    @SerializedName("this_fy_begins_date")
    DateWithoutTime startOfFiscalYear;
    DateWithoutTime nextFyBeginsDate;
    Integer year;

    List<LeaveType> leaveTypes;
    String serviceRelatedJobId;
    private Calendar startOfFiscalYearCalendar;

    public DateWithoutTime getNextFiscalYearStartDate() {
        // Each call builds a new object from the start date plus one year; the nextFyBeginsDate
        // field is not read here.
        return new DateWithoutTime(DateUtils.addYears(getStartOfFiscalYear(), 1));
    }

    public Date startDateForAccruedTimeCalculation(Date hireDate) {
        // Example: with a start of 1 Jan, a hire date of 15 Mar that same year is returned as is,
        // while a hire date in an earlier year gives 1 Jan.
        return hireDateFallsIntoFiscalYear(hireDate) ? hireDate : getStartOfFiscalYear();
    }

    public boolean hireDateFallsIntoFiscalYear(Date date) {
        // The start is inclusive and the next start exclusive, so a hire date equal to the next
        // year's start counts as outside.
        return date.compareTo(getStartOfFiscalYear()) >= 0 && date.compareTo(getNextFiscalYearStartDate()) < 0;
    }

    public double getHoursPerDay() {
        return hoursPerDay;
    }

    public TimePeriod getIncrements() {
        return increments;
    }

    public List<LeaveType> getLeaveTypes() {
        return leaveTypes;
    }

    public String getServiceRelatedJobId() {
        return serviceRelatedJobId;
    }

    public DateWithoutTime getStartOfFiscalYear() {
        return startOfFiscalYear;
    }

    public Calendar getStartOfFiscalYearCalendar() {
        return startOfFiscalYearCalendar;
    }

    public boolean isWorkWeekends() {
        return isWorkWeekends;
    }

    public void setHoursPerDay(double hoursPerDay) {
        this.hoursPerDay = hoursPerDay;
    }

    public void setIncrements(TimePeriod increments) {
        this.increments = increments;
    }

    public void setLeaveTypes(List<LeaveType> leaveTypes) {
        this.leaveTypes = leaveTypes;
    }

    public void setServiceRelatedJobId(String serviceRelatedJobId) {
        this.serviceRelatedJobId = serviceRelatedJobId;
    }

    public void setStartOfFiscalYear(DateWithoutTime startOfFiscalYear) {
        this.startOfFiscalYear = startOfFiscalYear;
    }

    public void setStartOfFiscalYearCalendar(Calendar startOfFiscalYearCalendar) {
        this.startOfFiscalYearCalendar = startOfFiscalYearCalendar;
    }

    public void setWorkWeekends(boolean workWeekends) {
        isWorkWeekends = workWeekends;
    }
}
