/*
 * Job record stored in a database table, sent as JSON through Gson and passed between components
 * by Parceler. Fiscal years and coworkers are loaded lazily by job id the first time their getters
 * run, and are then cached in the fields. The current fiscal year is the one with the latest start
 * date; several methods derive from it. save writes the child rows and the job in one transaction,
 * and prepareModelToSend fills the integer field the API expects.
 */
package com.vallenix.android.model;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.common.GsonExclude;
import com.vallenix.android.database.AppDataBase;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.Setter;

import org.apache.commons.lang3.time.DateUtils;
import org.parceler.Parcel;

@Parcel
@Table(database = com.vallenix.android.database.AppDataBase.class)
@Builder
@AllArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
public class Job extends DataBaseModel{
    String employeeEmail;
    String employeeName;
    String employerName;
    DateWithoutTime jobCreationDate;
    @SerializedName("leave_benefit_start_date") DateWithoutTime leaveBenefitsStartDate;
    /**
     * Lombok's NonNull makes the setter and the all-args constructor throw NullPointerException on
     * a null type.
     */
    @Setter @NonNull
    @Builder.Default JobType jobType = JobType.PERSONAL;
    String supervisorEmail;
    String supervisorName;
    /**
     * Builder default; the no-arg constructor sets the same value.
     */
    @Builder.Default long tenantId = Tenant.PERSONAL_TENANT_ID;

    @Setter
    @GsonExclude
    boolean showFiscalYearFinishedWarning;

    @Setter
    @GsonExclude
    List<FiscalYear> fiscalYears;

    @Setter
    @GsonExclude
    List<Coworker> coworkers;

    /**
     * No setter: it is filled only by prepareModelToSend, JSON input or parcel reads.
     */
    @Setter(AccessLevel.NONE)
    @SerializedName("fiscal_year")
    Integer currentFiscalYear; //API model

    /**
     * Sets the same defaults as the builder, so a Job made by Parceler or by a database load
     * starts as a personal job.
     */
    public Job() {
        jobType = JobType.PERSONAL;
        tenantId = Tenant.PERSONAL_TENANT_ID;
    }

    /**
     * Only a null field triggers the query, so an empty result is cached and not queried again;
     * rows come newest start first and each has load called.
     */
    public List<FiscalYear> getFiscalYears() {
        if (fiscalYears == null) {
            fiscalYears = SQLite.select().from(FiscalYear.class)
                    .where(FiscalYear_Table.jobForeignKeyContainer_id.eq(id))
                    .orderBy(OrderBy.fromProperty(FiscalYear_Table.startOfFiscalYear).descending())
                    .queryList();
            Stream.of(fiscalYears).forEach(FiscalYear::load);
        }
        return fiscalYears;
    }

    /**
     * Unlike fiscal years, an empty list also re-queries, so a job without coworkers hits the
     * database on every call.
     */
    public List<Coworker> getCoWorkers() {
        if (coworkers == null || coworkers.isEmpty()) {
            coworkers = SQLite.select().from(Coworker.class)
                    .where(Coworker_Table.jobForeignKeyContainer_id.eq(id))
                    .queryList();
        }
        return coworkers;
    }

    /**
     * Picks the latest start date, or null when there are none; this may run the lazy fiscal year
     * query.
     */
    public FiscalYear getCurrentFiscalYear() {
        return Stream.of(getFiscalYears()).max((fiscalYear1, fiscalYear2) ->
                fiscalYear1.getStartOfFiscalYear().compareTo(fiscalYear2.getStartOfFiscalYear())).orElse(null);
    }

    /**
     * Returns 0 when there is no current fiscal year or it lacks a start date; otherwise the
     * calendar year of that start in the default time zone.
     */
    public int getCurrentYearOfFiscalYear() {
        FiscalYear currentFiscalYear = getCurrentFiscalYear();
        if (currentFiscalYear == null || currentFiscalYear.getStartOfFiscalYear() == null) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentFiscalYear.getStartOfFiscalYear());
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public DataBaseModel prepareModelToSend(boolean forSend) {
        super.prepareModelToSend(forSend);
        // Stored before returning so the outgoing model carries the year.
        currentFiscalYear = getCurrentYearOfFiscalYear();
        return this;
    }

    public Date getNextFiscalYearStartDate() {
        return getCurrentFiscalYear() == null ? null : getCurrentFiscalYear().getNextFiscalYearStartDate();
    }

    public boolean currentFiscalYearAlreadyFinished() {
        Date nextFiscalYearStartDate = getNextFiscalYearStartDate();
        if (nextFiscalYearStartDate == null) {
            return false;
        }
        // Both dates are truncated to the day, so the year counts as finished from the first
        // moment of the next start day.
        return DateUtils.truncatedCompareTo(new Date(), nextFiscalYearStartDate, Calendar.DATE) >= 0;
    }

    @Override
    public boolean save() {
        // A one-element array lets the transaction lambda hand back the result.
        boolean[] sucessSave = {false};
        FlowManager.getDatabase(AppDataBase.class).executeTransaction(databaseWrapper -> {
            Stream.ofNullable(fiscalYears).forEach(fiscalYear -> {
                // Each child is linked to this job before saving so its foreign key points here.
                fiscalYear.setJob(this);
                fiscalYear.save();
            });
            Stream.ofNullable(coworkers).forEach(coworker -> {
                coworker.setJob(this);
                coworker.save();
            });
            // Only the job's own save result is returned; the children's save results are not
            // checked.
            sucessSave[0] = super.save();
        });
        return sucessSave[0];
    }
}
