/*
 * Manages Job rows on top of DatabaseController and rolls a job over into its next fiscal year.
 * createNewFiscalYear saves a copy of the job's latest year that starts one year later. For each
 * old leave type it then creates a zeroed copy, moves time offs that reach the new year, and sets
 * rollover or borrowed time from the old type's calculations. It also shifts past accrual dates.
 * The job's showFiscalYearFinishedWarning flag is shared with isJobFiscalYearFinished: that method
 * sets it, and createNewFiscalYear clears it. The export methods pass straight to their helpers.
 */
package com.vallenix.android.controller;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.vallenix.android.common.AnalyticsTracker;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.database.integrity.base.IntegrityChecker;
import com.vallenix.android.helper.ExcelGenerator;
import com.vallenix.android.helper.HTMLJobGenerator;
import com.vallenix.android.helper.PDFGenerator;
import com.vallenix.android.helper.PlainTextJobGenerator;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.AvailabilityDate;
import com.vallenix.android.model.Expiration;
import com.vallenix.android.model.ExpirationMode;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.Job_Table;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeImage;
import com.vallenix.android.model.Rollover;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.calculations.model.CalculationsResult;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;

public class JobController extends DatabaseController<Job> {

    @Inject
    IntegrityChecker integrityChecker;

    @Override
    protected Class<Job> getClassModel() {
        return Job.class;
    }

    @Override
    protected Property<Date> getTimestampProperty() {
        return Job_Table.timestamp;
    }

    @Override
    protected Property<String> getIdProperty() {
        return Job_Table.id;
    }

    @Override
    protected Property<Long> getTenantIdProperty() {
        return Job_Table.tenantId;
    }

    /**
     * Queries all Job rows with no tenant filter, so any job in the table makes this true.
     */
    public boolean userHasJobs() {
        return !getEntities().isEmpty();
    }

    /**
     * Keeps the query's order and any duplicate names; only names that
     * StringUtils.stringIsNullOrEmpty flags are dropped.
     */
    public List<String> getJobNames() {
        return Stream.of(getEntities())
                .map(Job::getEmployerName)
                .filter(name -> !StringUtils.stringIsNullOrEmpty(name))
                .collect(Collectors.toList());
    }

    public File getPDFFromHtmlString(String htmlString, String fileName, String baseUrl) {
        return PDFGenerator.createPDF(fileName, baseUrl, htmlString);
    }

    public String getJobHtmlString(Job job, FiscalYear fiscalYear, Session session) {
        return HTMLJobGenerator.getJobHtmlString(job, fiscalYear, session);
    }

    public String getPlainTextFromJob(Job job, FiscalYear fiscalYear, Session session) {
        return PlainTextJobGenerator.createPlainTextFromJob(job, fiscalYear, session);
    }

    public File getExcelDocumentFromJob(Context context, Job job, FiscalYear fiscalYear, Session session) {
        return ExcelGenerator.createJobSpreadsheet(context, job, fiscalYear, session);
    }

    /**
     * Does nothing when the job is unknown or has no fiscal years. The latest year is chosen by
     * start date, compared to the day. The new year copies its hours per day, increments, weekend
     * setting and tenant id, and starts on the same day and month one year later.
     */
    public void createNewFiscalYear(Session session, String jobId) {
        Job job = getEntity(jobId);
        FiscalYear oldFiscalYear = null;
        FiscalYear newFiscalYear;
        if (job != null) {
            oldFiscalYear = Stream.of(job.getFiscalYears()).max(
                    (o1, o2) -> DateUtils.truncatedCompareTo(o1.getStartOfFiscalYear(), o2.getStartOfFiscalYear(),
                            Calendar.DATE)).orElse(null);
        }

        if (oldFiscalYear != null) {
            newFiscalYear = FiscalYear.builder().hoursPerDay(oldFiscalYear.getHoursPerDay())
                    .increments(oldFiscalYear.getIncrements())
                    .isWorkWeekends(oldFiscalYear.isWorkWeekends())
                    .startOfFiscalYear(new DateWithoutTime(DateUtils.addYears(oldFiscalYear.getStartOfFiscalYear(), 1)))
                    .tenantId(oldFiscalYear.getTenantId()).build();
            // The new year is linked to the job and saved before leave types are attached to it,
            // then saved again with update(true) once they are.
            newFiscalYear.setJob(job);
            newFiscalYear.save();
            // Reloads the job and clears its finished-year warning flag, so
            // isJobFiscalYearFinished can report again once this new year ends.
            Job storedJob = getEntity(jobId);
            if (storedJob != null) {
                storedJob.setShowFiscalYearFinishedWarning(false);
                storedJob.save();
            }
            addLeaveTypesToNewFiscalYear(oldFiscalYear, newFiscalYear);
            newFiscalYear.update(true);
            AnalyticsTracker.FISCAL_YEAR_ROLLOVER.trackInFlurry(session);
            integrityChecker.runIntegrityCheckAndLogToCrashlytics();
        }
    }

    /**
     * Each new leave type keeps the old accrual, color, display order, increments, name and
     * tenant. It gets zero allotment, available, remaining and used, is not marked as rollover,
     * and always takes the CUSTOM image.
     */
    private void addLeaveTypesToNewFiscalYear(FiscalYear oldFiscalYear, FiscalYear newFiscalYear) {
        Stream.of(oldFiscalYear.getLeaveTypes()).forEach(oldLeaveType -> {
            // Calculated at the new year's start, before any time off is moved, so the result
            // still covers every time off of the old leave type.
            CalculationsResult calculationsResult = oldLeaveType.performCalculations(newFiscalYear.getStartOfFiscalYear());
            LeaveType newLeaveType = LeaveType.builder().accrual(oldLeaveType.getAccrual())
                    .allotment(0.0)
                    .available(0.0)
                    .color(oldLeaveType.getColor())
                    .displayOrder(oldLeaveType.getDisplayOrder())
                    .increments(oldLeaveType.getIncrements())
                    .isRollover(false)
                    .image(LeaveTypeImage.CUSTOM)
                    .name(oldLeaveType.getName())
                    .remaining(0.0)
                    .tenantId(oldLeaveType.getTenantId())
                    .used(0.0)
                    .build();
            newLeaveType.setFiscalYear(newFiscalYear);
            newLeaveType.save();

            // Time offs that reach into the new fiscal year move to the new leave type.
            Stream.of(oldLeaveType.getTimeOffs())
                    .filter(timeOff -> DateUtils.truncatedCompareTo(newFiscalYear.getStartOfFiscalYear(), timeOff.getStart(),
                            Calendar.DATE) <= 0 ||
                            DateUtils.truncatedCompareTo(newFiscalYear.getStartOfFiscalYear(), timeOff.getEnd(),
                                    Calendar.DATE) <= 0)
                    .forEach(timeOff -> {
                        // Compared to the day: with the new year starting on day X, a time off
                        // from X-2 to X+1 moves because its end is not before X, while one ending
                        // on X-1 stays with the old leave type.
                        timeOff.setLeaveType(newLeaveType);
                        timeOff.save();
                    });

            double rollValue = 0;
            double balanceValue = 0;
            // A negative remaining means the old year was overdrawn, so the borrowed amount
            // carries over and nothing rolls. Otherwise the remaining time goes through the
            // accrual's rolloverTime and is converted to the new leave type's increments, using
            // the old year's hours per day. Without an accrual nothing rolls.
            if (calculationsResult.getRemaining() < 0) {
                balanceValue = calculationsResult.getBorrowed();
                rollValue = 0;
            } else {
                Accrual accrual = newLeaveType.getAccrual();
                // The calculations unit is mapped to TimeUnit by enum name, so TimeUnit.valueOf
                // throws IllegalArgumentException if the names differ.
                rollValue = accrual == null ? 0 : accrual
                        .rolloverTime(new TimeAmount(calculationsResult.getRemaining(), TimeUnit.valueOf(calculationsResult.getUnit().name())),
                                oldFiscalYear.getHoursPerDay())
                        .convertToUnit(
                                newLeaveType.getIncrements(), oldFiscalYear.getHoursPerDay())
                        .getAmount();
            }

            newLeaveType.setRollFromLast(rollValue);
            newLeaveType.setBorrowed(balanceValue);
            configureAccrualForLeaveType(newLeaveType, newFiscalYear.getStartOfFiscalYear());
            newLeaveType.update(true);
        });
    }

    private void configureAccrualForLeaveType(LeaveType newLeaveType, Date newFiscalYearStartDate) {
        Accrual accrual = newLeaveType.getAccrual();

        if (accrual == null) {
            return;
        }

        configureRolloverForAccrual(accrual, newFiscalYearStartDate);
        configureBulkAllotmentForAccrual(accrual, newFiscalYearStartDate);
    }

    /**
     * Only a DATE-mode expiration is changed, and only when it falls before the new year's start,
     * compared to the day. It then moves forward exactly one year. Example: an expiry one month
     * before the new start becomes eleven months after it, but an expiry more than a year old
     * still lands before the start.
     */
    private void configureRolloverForAccrual(Accrual accrual, Date newFiscalYearStartDate) {
        /**
         * roll over is allowed until the specified date, calling add years on the date will make sure is always year later and compare to
         * the fiscal year specified for the new year.
         */
        if (accrual.getRollover() == null) {
            return;
        }

        Rollover rollover = accrual.getRollover();
        if (rollover.getExpiration() == null) {
            return;
        }

        ExpirationMode expirationMode = rollover.getExpiration().getMode();
        if (!Objects.equals(expirationMode, ExpirationMode.DATE)) {
            return;
        }

        DateWithoutTime expirationDate = rollover.getExpiration().getDate();
        if (DateUtils.truncatedCompareTo(expirationDate, newFiscalYearStartDate, Calendar.DATE) >= 0) {
            return;
        }

        rollover.setExpiration(new Expiration(expirationMode, new DateWithoutTime(DateUtils.addYears(expirationDate, 1))));
    }

    /**
     * When the availability date is before the new year's start, the bulk amount is set to zero in
     * the same unit. The date itself is left unchanged, and a missing date or bulk leaves the
     * accrual as it is.
     */
    private void configureBulkAllotmentForAccrual(Accrual accrual, Date newFiscalYearStartDate) {
        if (accrual.getAvailability() == null) {
            return;
        }

        AvailabilityDate availability = accrual.getAvailability();
        if (availability.getDate() == null) {
            return;
        }

        if (DateUtils.truncatedCompareTo(availability.getDate(), newFiscalYearStartDate, Calendar.DATE) >= 0) {
            return;
        }

        if (availability.getBulk() == null) {
            return;
        }

        availability.setBulk(new TimeAmount(0, availability.getBulk().getUnit()));
    }

    /**
     * Reports a finished fiscal year once. When the stored job's current year is over and the
     * warning flag is not yet set, the flag is set and saved and true is returned. Later calls
     * return false until createNewFiscalYear clears the flag. An unknown job gives false.
     */
    public boolean isJobFiscalYearFinished(Job job) {
        Job retrivedJob = getEntity(job.getId());
        boolean result = retrivedJob != null && retrivedJob.currentFiscalYearAlreadyFinished() && !retrivedJob.isShowFiscalYearFinishedWarning();
        if (result) {
            retrivedJob.setShowFiscalYearFinishedWarning(true);
            retrivedJob.update(true);
        }
        return result;
    }

}
