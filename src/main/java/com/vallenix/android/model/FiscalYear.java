/*
 * A stored fiscal year for a job, holding its work settings (hours per day, increments, weekend
 * work) and its start date. The job and the leave types are filled from SQLite on first use and
 * then kept in their fields. The date helpers, the accrual lookup and prepareModelToSend all build
 * on those cached values. prepareModelToSend derives the fields sent out (job id, next start date,
 * year), and save writes the leave types and the fiscal year in one database transaction.
 */
package com.vallenix.android.model;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.common.GsonExclude;
import com.vallenix.android.database.AppDataBase;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;
import org.parceler.Parcel;
import org.parceler.Transient;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;
import timber.log.Timber;

@Parcel
@NoArgsConstructor @AllArgsConstructor @Builder @EqualsAndHashCode(callSuper = true) @ToString(callSuper = true)
public class FiscalYear extends DataBaseModel {

    @Setter @Getter double hoursPerDay;
    @Setter @Getter TimeUnit increments;
    @Setter @Getter boolean isWorkWeekends;
    @SerializedName("this_fy_begins_date")
    @Setter @Getter DateWithoutTime startOfFiscalYear;
    @SerializedName("job_entity_id")
    @Setter @Getter String serviceRelatedJobId;
    /**
     * nextFyBeginsDate and year have no accessors here and are only set by prepareModelToSend,
     * derived from startOfFiscalYear.
     */
    DateWithoutTime nextFyBeginsDate;
    Integer year;
    /**
     * Builder.Default keeps the personal tenant when a builder is not given one; without it the
     * builder would store 0.
     */
    @GsonExclude @Setter @Getter @lombok.Builder.Default long tenantId = Tenant.PERSONAL_TENANT_ID;
    /**
     * The job is left out of the parcel, JSON, equals and toString, and getAssociatedJob fills it
     * lazily.
     */
    @Getter @Setter @GsonExclude @Transient @EqualsAndHashCode.Exclude @ToString.Exclude Job job;
    /**
     * Null means not loaded yet. save and the parcel wrapper read this field directly, so they
     * only see leave types already loaded or set.
     */
    @GsonExclude @Setter @ToString.Exclude List<LeaveType> leaveTypes;
    /**
     * Lombok's NonNull makes the setter and the all-args constructor reject null;
     * getFiscalYearString reuses this calendar as scratch.
     */
    @Getter @Setter @NonNull
    @lombok.Builder.Default Calendar startOfFiscalYearCalendar = Calendar.getInstance(TimeZone.getDefault());

    public Job getAssociatedJob() {
        // Uses the cached job if there is one, otherwise reads this fiscal year's row by id and
        // takes its job, then calls load() on the job. The result is stored by setJob; a null
        // result leaves the next call to query again.
        final Job job = Optional.ofNullable(this.job)
                .or(() -> {
                    final FiscalYear fiscalYear = SQLite.select()
                            .from(FiscalYear.class)
                            .where(FiscalYear_Table.id.eq(id))
                            .querySingle();
                    if (fiscalYear != null && fiscalYear.getJob() != null) {
                        final Job fyJob = fiscalYear.getJob();
                        return Optional.of(fyJob);
                    }
                    Timber.e("The related job cannot be null, fiscalYearId='%s'", getId());
                    return Optional.empty();
                })
                .executeIfPresent(BaseModel::load)
                .orElse(null);
        this.setJob(job);
        return job;
    }

    public List<LeaveType> getLeaveTypes() {
        // The query runs only while the field is null, and each loaded leave type is then
        // refreshed with load(); later calls return the same list.
        if (leaveTypes == null) {
            leaveTypes = SQLite.select()
                    .from(LeaveType.class)
                    .where(LeaveType_Table.fiscalYearTypeForeignKeyContainer_id.eq(id))
                    .queryList();
            Stream.of(leaveTypes).forEach(BaseModel::load);
        }
        return leaveTypes;
    }

    /**
     * This method returns leave types of this fiscal year sorted. The sorting rule is simple:
     * default leave types go first and then user defined ones.
     * All default and user defined leave types sorted in alphabetical order except the case when both types are default.
     * Default types sorted in reversed alphabetical order (e.g. Vacation, Sick time, PTO)
     *
     * @return sorted list of leave types
     */
    public List<LeaveType> getSortedLeaveTypes() {
        // This getLeaveTypes call fills the field that the next stream reads directly, so it must
        // stay first.
        final List<LeaveType> regularTypes = Stream.of(getLeaveTypes())
                .filterNot(LeaveType::hasDefaultLeaveTypeName)
                .sortBy(LeaveType::getName)
                .collect(Collectors.toList());
        final List<LeaveType> defaultTypes = Stream.of(leaveTypes)
                .filter(LeaveType::hasDefaultLeaveTypeName)
                .sorted((lt1, lt2) -> lt2.getName().toUpperCase().compareTo(lt1.getName().toUpperCase()))
                .collect(Collectors.toList());
        // defaultTypes is a newly collected list, so appending to it leaves the cached leaveTypes
        // untouched.
        defaultTypes.addAll(regularTypes);
        return defaultTypes;
    }

    @Override
    public FiscalYear prepareModelToSend(boolean cascade) {
        super.prepareModelToSend(cascade);
        final Job job = getAssociatedJob();
        // This throws before anything is derived, so a fiscal year without a job, or with an
        // unsaved job that has no id, is never prepared. For example, a start in year Y gives year
        // Y and a next start on the same day of Y+1.
        if (job == null || job.getId() == null) {
            throw new IllegalStateException(String.format(Locale.US
                    , "Fiscal year must have a related job, id='%s'", id));
        }
        this.serviceRelatedJobId = job.getId();
        this.nextFyBeginsDate = new DateWithoutTime(DateUtils.addYears(startOfFiscalYear, 1));
        this.year = DateUtils.toCalendar(startOfFiscalYear).get(Calendar.YEAR);
        return this;
    }

    public String getFiscalYearString() {
        // This overwrites the shared calendar on every call, and the year it returns comes from
        // that calendar's time zone.
        startOfFiscalYearCalendar.setTime(getStartOfFiscalYear());
        return String.valueOf(startOfFiscalYearCalendar.get(Calendar.YEAR));
    }

    public Accrual getDefaultAccrual() {
        // Takes the first leave type, in list order, that has configured accruals, and falls back
        // to a new Accrual when there is none or the list is null.
        return Optional.ofNullable(getLeaveTypes())
                .map(types ->
                        Stream.of(types)
                                .filter(LeaveType::hasConfiguredAccruals)
                                .map(LeaveType::getAccrual)
                                .findFirst()
                                .orElse(new Accrual())
                )
                .orElse(new Accrual());
    }

    public DateWithoutTime getNextFiscalYearStartDate() {
        return new DateWithoutTime(DateUtils.addYears(getStartOfFiscalYear(), 1));
    }

    public Date startDateForAccruedTimeCalculation() {
        final Date hireDate = getHireDateFromJob();
        // A hire date between the fiscal year start and the next start wins; a date before that
        // start or after that window gives the fiscal year start.
        return hireDateFallsIntoFiscalYear() ? hireDate : getStartOfFiscalYear();
    }

    public boolean hireDateFallsIntoFiscalYear() {
        final Date hireDate = getHireDateFromJob();
        // The window is half-open: a hire date on the start day counts, but one on the next start
        // day does not.
        return hireDate.compareTo(getStartOfFiscalYear()) >= 0 &&
                hireDate.compareTo(getNextFiscalYearStartDate()) < 0;
    }

    private Date getHireDateFromJob() {
        // With no job the fiscal year start is used, so hireDateFallsIntoFiscalYear is then true
        // and accrual starts at the fiscal year start.
        return getAssociatedJob() == null ?
                getStartOfFiscalYear() : getAssociatedJob().jobCreationDate;
    }

    @Override
    public boolean save() {
        // A one-element array lets the lambda pass super.save()'s result out, since a lambda
        // cannot assign a local variable.
        final boolean[] value = {false};
        FlowManager.getDatabase(AppDataBase.class).executeTransaction(databaseWrapper -> {
            // Each leave type gets its back-reference set before it is saved, so its row points to
            // this fiscal year. A null field saves none, and the returned value reflects only the
            // fiscal year's own save.
            Stream.ofNullable(leaveTypes).forEach(lt -> {
                lt.setFiscalYear(this);
                lt.save();
            });
            value[0] = super.save();
        });
        return value[0];
    }
}
