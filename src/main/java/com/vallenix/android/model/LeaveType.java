/*
 * Models a leave type with its balances, accrual settings and time offs, stored through DBFlow,
 * serialized with Gson and parcelled with Parceler. The fiscal year and the time-off list are
 * loaded from the database on first use and cached in fields. Calculations copy this object, its
 * time offs and the fiscal year into the separate calculations model and hand them to
 * CalculationController. editBeforeSaveOrUpdate refreshes the stored remaining, used and available
 * values at most once per day, and save writes the cached time offs and then the leave type in one
 * transaction.
 */
package com.vallenix.android.model;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.common.GsonExclude;
import com.vallenix.android.database.AppDataBase;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.helper.ObjectHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.calculations.controller.CalculationController;
import com.vallenix.calculations.helper.DateHelper;
import com.vallenix.calculations.model.CalculationEntityRequest;
import com.vallenix.calculations.model.CalculationsResult;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.time.DateUtils;
import org.parceler.Parcel;
import org.parceler.Transient;

import timber.log.Timber;

/**
 * Lombok supplies accessors, equals, hashCode, toString, a builder and an all-args constructor;
 * the getters written below take the place of the generated ones for color and timeOffs, and image
 * gets no getter.
 */
@Getter
@Setter
@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Builder
@AllArgsConstructor
@Parcel
public class LeaveType extends DataBaseModel
{

	/**
	 * A null accrual means none is configured: getColor then returns DISABLED and
	 * updateCalculations skips the rate update.
	 */
	@SerializedName("accruals")
	Accrual accrual;
	double allotment;
	double available;
	double borrowed;
	LeaveTypeColor color;
	Date created;
	int displayOrder;
	@Getter(AccessLevel.NONE)
	LeaveTypeImage image;
	TimeUnit increments;
	boolean isRollover;
	double manualTime;
	String name;
	double remaining;
	double rollFromLast;
	double used;
	/**
	 * Day of the last recalculation; null makes the next updateCalculations(false) recompute,
	 * which is why addManualTime clears it.
	 */
	@GsonExclude
	Date lastRecalculation;

	/**
	 * Set both here for the builder and in the no-argument constructor, so every creation path
	 * starts on the personal tenant.
	 */
	@GsonExclude
	@Builder.Default
	long tenantId = Tenant.PERSONAL_TENANT_ID;

	/**
	 * Cache filled by getAssociatedFiscalYear; Parceler skips it, and it is left out of toString
	 * and equality.
	 */
	@GsonExclude
	@Transient
	@ToString.Exclude
	@EqualsAndHashCode.Exclude
	FiscalYear fiscalYear;

	/**
	 * Fiscal-year id sent to the service; prepareModelToSend copies it from the associated fiscal
	 * year.
	 */
	@SerializedName("fiscal_year_entity_id")
	String serviceRelatedFiscalYearId;

	/**
	 * Null means not yet loaded; getTimeOffs fills it from the database on first access.
	 */
	@GsonExclude
	@ToString.Exclude
	List<TimeOff> timeOffs;

	public LeaveType()
	{
		this.tenantId = Tenant.PERSONAL_TENANT_ID;
	}

	/**
	 * Uses the cached fiscal year, or else re-reads this leave type's row by id and takes its
	 * fiscal year. Whatever is found, cached or fetched, is reloaded through BaseModel::load on
	 * every call. The result is cached through the setter, null included, so later calls with no
	 * fiscal year query again.
	 */
	public FiscalYear getAssociatedFiscalYear()
	{
		FiscalYear related = Optional.ofNullable(fiscalYear)
		                             .or(() -> {
			                             LeaveType leaveType = SQLite.select()
			                                                         .from(LeaveType.class)
			                                                         .where(LeaveType_Table.id.eq(this.id))
			                                                         .querySingle();
			                             if(leaveType != null && leaveType.getFiscalYear() != null)
			                             {
				                             return Optional.of(leaveType.getFiscalYear());
			                             }
			                             Timber.e("The related fiscal year cannot be null, leaveTypeId='%s'", this.getId());
			                             return Optional.empty();
		                             })
		                             .executeIfPresent(BaseModel::load)
		                             .orElse(null);
		this.setFiscalYear(related);
		return related;
	}

	/**
	 * Converts the amount into this leave type's increments using the fiscal year's hours per day
	 * and adds it to the running manual total; with no fiscal year nothing changes and only an
	 * error is logged.
	 */
	public void addManualTime(TimeAmount manualTimeAmount)
	{
		FiscalYear fiscalYear = getAssociatedFiscalYear();

		if(fiscalYear != null)
		{
			this.manualTime += manualTimeAmount.convertToUnit(this.increments, fiscalYear.getHoursPerDay()).getAmount();
			this.lastRecalculation = null;
			return;
		}

		Timber.e("Manual time cannot be modified, fiscal year is null");
	}

	/**
	 * A leave type without an accrual always shows as DISABLED; getSelectedColor returns the
	 * stored color regardless.
	 */
	public LeaveTypeColor getColor()
	{
		return this.hasConfiguredAccruals()
		       ? color
		       : LeaveTypeColor.DISABLED;
	}

	public LeaveTypeColor getSelectedColor()
	{
		return color;
	}

	public boolean hasConfiguredAccruals()
	{
		return accrual != null;
	}

	/**
	 * Loads once, ordered by start date ascending, and loads each row; later calls return the same
	 * list, so rows saved elsewhere afterwards are not seen.
	 */
	public List<TimeOff> getTimeOffs()
	{
		if(timeOffs == null)
		{
			timeOffs = SQLite.select()
			                 .from(TimeOff.class)
			                 .where(TimeOff_Table.leaveTypeForeignKeyContainer_id.eq(this.id))
			                 .orderBy(OrderBy.fromProperty(TimeOff_Table.start).ascending())
			                 .queryList();
			Stream.of(timeOffs).forEach(BaseModel::load);
		}
		return timeOffs;
	}

	/**
	 * Returns a new list and leaves the cached one untouched.
	 */
	public List<TimeOff> getSortedTimeOffs()
	{
		return Stream.of(this.getTimeOffs()).sorted(this::compareTimeOff).collect(Collectors.toList());
	}

	/**
	 * Time offs that start on the same calendar day are ordered by title, whatever their time of
	 * day; otherwise they are ordered by start. Two entries on one day titled "B" and "A"
	 * therefore come out A, B.
	 */
	private int compareTimeOff(TimeOff timeOff1, TimeOff timeOff2)
	{
		if(DateUtils.isSameDay(timeOff1.getStart(), timeOff2.getStart()))
		{
			return timeOff1.getTitle().compareTo(timeOff2.getTitle());
		}
		return timeOff1.getStart().compareTo(timeOff2.getStart());
	}

	public boolean hasAnyTimOffWithHoursIncrement()
	{
		return Stream.of(this.getTimeOffs())
		             .anyMatch(off -> off.increments == TimeUnit.HOUR);
	}

	public CalculationsResult performCalculations()
	{
		return performCalculations(null);
	}

	/**
	 * Returns null when no fiscal year can be found; the no-argument overload passes a null date.
	 */
	public CalculationsResult performCalculations(DateWithoutTime date)
	{
		FiscalYear fiscalYear = getAssociatedFiscalYear();

		if(fiscalYear != null)
		{
			return performCalculations(date, fiscalYear);
		}

		Timber.e("The related fiscal year cannot be null, leaveTypeId='%s'", this.id);
		return null;
	}

	/**
	 * Builds the request from a calculation-model copy of this leave type with its accrual start
	 * date, a deep copy of the fiscal year made with the service Gson parser, and a hire date. The
	 * hire date is the job creation date, or the fiscal-year start when there is no job. The
	 * result is then converted into the fiscal year's increments.
	 */
	public CalculationsResult performCalculations(DateWithoutTime date, FiscalYear fiscalYear)
	{
		Job associatedJob = fiscalYear.getAssociatedJob();

		Date accrualStartDate = getAccrualStartDate(associatedJob);

		CalculationsResult calculationsResult = CalculationController.performLeaveTypeCalculations(
				CalculationEntityRequest.builder()
				                        .date(new com.vallenix.calculations.model.DateWithoutTime(date))
				                        .leaveType(this.toCalculationObject(accrualStartDate))
				                        .fiscalYear(ObjectHelper.deepCopy(fiscalYear, com.vallenix.calculations.model.FiscalYear.class, GsonHelper.getServiceParser()))
				                        .hireDate(associatedJob == null
						                                  ? fiscalYear.getStartOfFiscalYear()
						                                  : associatedJob.jobCreationDate)
				                        .build()
		);
		Optional.ofNullable(fiscalYear).ifPresent(fy -> calculationsResult.convertToUnit(fy.getIncrements().toCalculationsUnit(), fy.getHoursPerDay()));
		return calculationsResult;
	}

	/**
	 * Returns null unless the job, the accrual, its start-date option and the job's current fiscal
	 * year are all present. LEAVE_BENEFITS_START_DATE uses the job's leave-benefits start, and
	 * every other option uses the start of the job's current fiscal year, not of the fiscal year
	 * being calculated.
	 */
	private Date getAccrualStartDate(Job associatedJob)
	{
		Date hireDate = null;
		if(associatedJob != null
				&& this.getAccrual() != null
				&& this.getAccrual()
				       .getStartDateOption() != null
				&& associatedJob.getCurrentFiscalYear() != null)
		{
			switch(this.getAccrual()
			           .getStartDateOption())
			{
				case LEAVE_BENEFITS_START_DATE:
					hireDate = associatedJob.getLeaveBenefitsStartDate();
					break;
				case FISCAL_YEAR:
				default:
					hireDate = associatedJob.getCurrentFiscalYear()
					                        .getStartOfFiscalYear();
					break;
			}
		}

		return hireDate;
	}

	/**
	 * Works on copies, so this leave type's stored balances and the passed fiscal year are not
	 * changed. The copied fiscal year moves one year at a time until it contains the time-off
	 * date, then time offs are limited to that year and availability is computed in the passed
	 * fiscal year's increments.
	 */
	public double availTimeAfterTakingTimeOff(DateWithoutTime timeOffDate, FiscalYear fiscalYear)
	{
		Accrual accrual = this.getAccrual();
		FiscalYear copyFiscalYear = copyFiscalYear(fiscalYear);
		copyFiscalYear.setId(fiscalYear.getId());
		LeaveType leaveType = copyLeaveType(this);
		// Move the copied fiscal year forward until it contains the time off date, carrying the rollover along
		while(DateUtils.truncatedCompareTo(timeOffDate, copyFiscalYear.getNextFiscalYearStartDate(), Calendar.DATE) >= 0)
		{
			// The remaining balance at this step is the starting point for the next year's
			// rollover.
			CalculationsResult calculations = leaveType.performCalculations(timeOffDate, copyFiscalYear);
			double rollover = calculations.getRemaining();
			if(accrual != null)
			{
				// The rollover allowed by this leave type's accrual is converted into this leave
				// type's increments. The accrual for the next year is then set on the copy, and
				// the copied year advances.
				TimeUnit timeUnit = TimeUnit.valueOf(calculations.getUnit()
				                                                 .name());
				rollover = accrual
						.rolloverTime(new TimeAmount(rollover, timeUnit), fiscalYear.getHoursPerDay())
						.convertToUnit(this.getIncrements(), copyFiscalYear.getHoursPerDay())
						.getAmount();
				leaveType.setAccrual(accrual.getAccrualsForNextFiscalYear(copyFiscalYear.getNextFiscalYearStartDate()));
				copyFiscalYear.setStartOfFiscalYear(copyFiscalYear.getNextFiscalYearStartDate());

				// A negative carry-over becomes borrowed time: remaining -2 gives rollFromLast 0
				// and borrowed 2.
				if(rollover < 0)
				{
					leaveType.setRollFromLast(0);
					leaveType.setBorrowed(-rollover);
					continue;
				}

				leaveType.setRollFromLast(rollover);
				leaveType.setBorrowed(0);
			}
			else
			{
				// Without an accrual, nothing carries over and only the year advances.
				copyFiscalYear.setStartOfFiscalYear(copyFiscalYear.getNextFiscalYearStartDate());
			}
		}
		// Only approved time offs that start on or before the date and fall inside the year that
		// was reached count toward the result.
		leaveType.setTimeOffs(leaveType.getTimeOffsToCountForAvailableAndUsed(timeOffDate, copyFiscalYear));
		CalculationsResult calculations = leaveType.performCalculations(timeOffDate, copyFiscalYear);
		calculations.convertToUnit(fiscalYear.getIncrements()
		                                     .toCalculationsUnit(), fiscalYear.getHoursPerDay());
		return calculations.getAvail();
	}

	/**
	 * Copies by a Gson round trip and gives the copy the id "2". copy.getTimeOffs() queries the
	 * database by that id when the round trip leaves its list null, and the original's time offs
	 * are then appended.
	 */
	private LeaveType copyLeaveType(LeaveType other)
	{
		String copyJson = GsonHelper.getCommonParser()
		                            .toJson(other, LeaveType.class);
		LeaveType copy = GsonHelper.getCommonParser()
		                           .fromJson(copyJson, LeaveType.class);
		copy.setId("2");
		Stream.of(other.getTimeOffs())
		      .forEach(off -> copy.getTimeOffs()
		                          .add(off));
		return copy;
	}

	/**
	 * Copies by a Gson round trip and sets the id "1"; availTimeAfterTakingTimeOff then puts back
	 * the original id.
	 */
	private FiscalYear copyFiscalYear(FiscalYear other)
	{
		String copyJson = GsonHelper.getCommonParser()
		                            .toJson(other, FiscalYear.class);
		FiscalYear copy = GsonHelper.getCommonParser()
		                            .fromJson(copyJson, FiscalYear.class);
		copy.setId("1");
		return copy;
	}

	/**
	 * Returns true only when values were recomputed. A lastRecalculation at 09:00 today and now at
	 * 17:00 count as the same date, so it skips unless forced. The accrual rate is refreshed first
	 * so performCalculations uses it, then remaining, used and available are stored with today's
	 * timestamp.
	 */
	public boolean updateCalculations(boolean forced)
	{
		FiscalYear associatedFiscalYear = getAssociatedFiscalYear();

		if(associatedFiscalYear != null)
		{
			Date now = new Date();

			boolean alreadyRecalculatedToday = lastRecalculation != null && DateUtils.truncatedCompareTo(lastRecalculation, now, Calendar.DATE) >= 0;

			boolean recalculate = forced || !alreadyRecalculatedToday;

			if(recalculate)
			{
				Optional.ofNullable(getAccrual())
				        .ifPresent(accrual -> updateRateCalculations(associatedFiscalYear, accrual));

				CalculationsResult calculations = performCalculations();
				this.setLastRecalculation(now);
				this.setRemaining(calculations.getRemaining());
				this.setUsed(calculations.getUsed());
				this.setAvailable(calculations.getAvailable());

				return true;
			}
			return false;
		}

		Timber.e("The related fiscal year cannot be null, leaveTypeId='%s'", this.id);
		return false;
	}

	/**
	 * Overwrites the passed accrual's rate amount with the time accrued from the fiscal-year start
	 * to its end date, taking weekend work into account.
	 */
	public void updateRateCalculations(FiscalYear fiscalYear, Accrual accrual)
	{
		Date endFiscalYearDate = fiscalYear.getNextFiscalYearStartDate();
		endFiscalYearDate = getEndOfFiscalYearDate(endFiscalYearDate, accrual.getRate()
		                                                                     .getInterval()
		                                                                     .getUnit());
		TimeAmount accruedTime = accrual.intervalAccruedTimeSinceDate(fiscalYear.getStartOfFiscalYear(), endFiscalYearDate, fiscalYear.isWorkWeekends());

		accrual.getRate()
		       .setAmount(accruedTime.getAmount());
	}

	/**
	 * Semi-monthly and month-boundary intervals end the day before the next fiscal year starts;
	 * any other unit ends on that start date itself.
	 */
	private Date getEndOfFiscalYearDate(Date fiscalYearEndDate, TimeUnit type)
	{
		Date endFiscalYearDate;
		switch(type)
		{
			case BIMONTHLY_1ST_15TH:
				endFiscalYearDate = DateHelper.addDaysToDate(fiscalYearEndDate, -1);
				break;
			case BEGINNING_OF_MONTH:
			case END_OF_MONTH:
				endFiscalYearDate = DateHelper.addDaysToDate(fiscalYearEndDate, -1);
				break;
			default:
				endFiscalYearDate = fiscalYearEndDate;
				break;
		}
		return endFiscalYearDate;
	}

	/**
	 * Keeps approved time offs whose start date is on or before fromDate and inside the fiscal
	 * year, comparing dates only.
	 */
	private List<TimeOff> getTimeOffsToCountForAvailableAndUsed(Date fromDate, FiscalYear fiscalYear)
	{
		return Stream.of(getTimeOffs())
		             .filter(timeOff -> DateUtils.truncatedCompareTo(timeOff.getStart(), fromDate, Calendar.DATE) <= 0)
		             .filter(timeOff -> belongsToFiscalYear(timeOff, fiscalYear))
		             .filter(TimeOff::isApproved)
		             .collect(Collectors.toList());
	}

	/**
	 * The range is half-open and compared by date only: for a year starting Jan 1, Dec 31 is
	 * inside and the next Jan 1 is not.
	 */
	public boolean belongsToFiscalYear(TimeOff timeOff, FiscalYear fiscalYear)
	{
		return DateUtils.truncatedCompareTo(timeOff.getStart(), fiscalYear.getNextFiscalYearStartDate(), Calendar.DATE) < 0
				&& DateUtils.truncatedCompareTo(timeOff.getStart(), fiscalYear.getStartOfFiscalYear(), Calendar.DATE) >= 0;
	}

	@Override
	public LeaveType prepareModelToSend(boolean fromCreation)
	{
		// The base preparation runs first, then the fiscal-year id needed by the service is filled
		// in; with no fiscal year the leave type cannot be sent and an IllegalStateException is
		// thrown.
		super.prepareModelToSend(fromCreation);

		FiscalYear associatedFiscalYear = getAssociatedFiscalYear();

		if(associatedFiscalYear != null)
		{
			this.serviceRelatedFiscalYearId = associatedFiscalYear.getId();

			return this;
		}

		throw new IllegalStateException("Leave type cannot be send, the related fiscal year is null");
	}

	/**
	 * Returns null when the fiscal year, the accrual or the fiscal year's job is missing.
	 * Otherwise it computes accrued time to date and the full result, both in the requested unit,
	 * and formats them as a formula.
	 */
	public String getStringFormulaFromCalculationsInTimeUnit(FiscalYear fiscalYear, TimeUnit timeUnit, DateWithoutTime dateWithoutTime)
	{
		if(fiscalYear != null && accrual != null)
		{
			Job associatedJob = fiscalYear.getAssociatedJob();

			if(associatedJob == null)
			{
				Timber.e("The related job cannot be null, fiscalYearId='%s'", fiscalYear.getId());
				return null;
			}

			Date accrualStartDate = getAccrualStartDate(associatedJob);

			double accruedTimeToDate = getAccruedTimeToDate(fiscalYear, dateWithoutTime, associatedJob, accrualStartDate, timeUnit);
			CalculationsResult calculationsResult = performCalculations(dateWithoutTime);
			calculationsResult.convertToUnit(timeUnit.toCalculationsUnit(), fiscalYear.getHoursPerDay());

			return getStringFormulaWithAccruedTimeWithCalculations(accruedTimeToDate, calculationsResult);
		}
		return null;
	}

	/**
	 * Accrued time comes from the calculation-model copy with its unit, and is then converted into
	 * the requested unit using the fiscal year's hours per day.
	 */
	private double getAccruedTimeToDate(FiscalYear fiscalYear, DateWithoutTime dateWithoutTime, Job associatedJob, Date accrualStartDate, TimeUnit timeUnit)
	{
		com.vallenix.calculations.model.TimeAmount calculationsTimeAmount = this.toCalculationObject(accrualStartDate)
		                                                                             .accruedTime(new com.vallenix.calculations.model.DateWithoutTime(dateWithoutTime), ObjectHelper.deepCopy(fiscalYear, com.vallenix.calculations.model.FiscalYear.class, GsonHelper.getServiceParser()), associatedJob.getJobCreationDate());

		return TimeAmount.convertAmountFromUnitToUnit(calculationsTimeAmount.getAmount(),
		                                              TimeUnit.fromCalculationsUnit(calculationsTimeAmount.getUnit()),
		                                              timeUnit,
		                                              fiscalYear.getHoursPerDay());
	}

	/**
	 * Rollover, used, reserved and lost terms are added only when positive, and the manual term
	 * only when nonzero, with its sign choosing "Added" or "Subtracted". Accrued 10 and used 3,
	 * for example, give "10.00 Accrued" followed by a minus term for 3.00 Used and then " = " with
	 * the available amount.
	 */
	private String getStringFormulaWithAccruedTimeWithCalculations(double accruedTimeAmount, CalculationsResult calculationsResult)
	{
		StringBuilder formula = new StringBuilder();
		formula.append(StringUtils.doubleToStringWithTwoAfterComma(accruedTimeAmount));
		formula.append(" Accrued ");
		if(calculationsResult.getRollover() > 0)
		{
			formula.append(" + ");
			formula.append(StringUtils.doubleToStringWithTwoAfterComma(calculationsResult.getRollover()));
			formula.append(" Rollover ");
		}
		if(calculationsResult.getManuallyAdded() != 0)
		{
			if(calculationsResult.getManuallyAdded() > 0)
			{
				formula.append(" + ");
				formula.append(StringUtils.doubleToStringWithTwoAfterComma(calculationsResult.getManuallyAdded()));
				formula.append(" Added Manually");
			}
			else
			{
				formula.append(" ");
				formula.append(StringUtils.doubleToStringWithTwoAfterComma(calculationsResult.getManuallyAdded()));
				formula.append(" Subtracted Manually");
			}
		}
		if(calculationsResult.getUsed() > 0)
		{
			formula.append(" - ");
			formula.append(StringUtils.doubleToStringWithTwoAfterComma(calculationsResult.getUsed()));
			formula.append(" Used ");
		}
		if(calculationsResult.getReserved() > 0)
		{
			formula.append(" - ");
			formula.append(StringUtils.doubleToStringWithTwoAfterComma(calculationsResult.getReserved()));
			formula.append(" Reserved ");
		}
		if(calculationsResult.getLost() > 0)
		{
			formula.append(" - ");
			formula.append(StringUtils.doubleToString(calculationsResult.getLost()));
			formula.append(" ");
			formula.append(TimeOffApplication.getContext()
			                                 .getString(R.string.lost_string));
		}
		// The unit name is capitalized for display and used to pluralize the final amount.
		String unitName = StringUtils.capitalize(calculationsResult.getUnit()
		                                                           .toString());

		// With no data, the total is appended with no " = " sign; otherwise the available amount
		// follows " = ".
		if(calculationsResult.noDataAvailable())
		{
			formula.append(StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculationsResult.getTotal(), unitName, false));
		}
		else
		{
			formula.append(" = ");
			formula.append(StringUtils.pluralizeDoubleToStringWithTwoAfterComa(calculationsResult.getAvail(), unitName, true));
		}

		return formula.toString();
	}

	/**
	 * The accrual start date replaces the copied one even when it is null, and the time offs are
	 * replaced by deep copies of getTimeOffs, which may first load them from the database.
	 */
	protected com.vallenix.calculations.model.LeaveType toCalculationObject(Date accrualStartDate)
	{
		com.vallenix.calculations.model.LeaveType myLeaveType = ObjectHelper.deepCopy(this, com.vallenix.calculations.model.LeaveType.class);

		Optional.ofNullable(myLeaveType.getAccrual())
		        .ifPresent(accrual -> accrual.setStartDate(accrualStartDate));

		myLeaveType.setTimeOffs(Stream.of(this.getTimeOffs())
		                              .map(off -> (com.vallenix.calculations.model.TimeOff) ObjectHelper.deepCopy(off, com.vallenix.calculations.model.TimeOff.class))
		                              .collect(Collectors.toList()));

		return myLeaveType;
	}

	@Override
	protected void editBeforeSaveOrUpdate()
	{
		// Names are stored upper-cased, a missing color gets the default, and balances are
		// refreshed unless that already happened today.
		this.name = name.toUpperCase();
		this.setDefaultColorIfNeeded();
		updateCalculations(false);
	}

	/**
	 * True when the name matches one of the three localized default names, ignoring case.
	 */
	public boolean hasDefaultLeaveTypeName()
	{
		return StringUtils.equalsIgnoreCase(getName()
				                                    .toUpperCase(), TimeOffApplication.getContext()
				                                                                      .getResources()
				                                                                      .getString(
						                                                                      R.string.personal_leave_type)) ||

				StringUtils.equalsIgnoreCase(getName()
				                                    .toUpperCase(), TimeOffApplication.getContext()
				                                                                      .getResources()
				                                                                      .getString(
						                                                                      R.string.sick)) ||

				StringUtils.equalsIgnoreCase(getName()
				                                    .toUpperCase(), TimeOffApplication.getContext()
				                                                                      .getResources()
				                                                                      .getString(
						                                                                      R.string.vacation));
	}

	/**
	 * Applied only when no color has been chosen.
	 */
	private static final LeaveTypeColor DEFAULT_LEAVE_TYPE_COLOR = LeaveTypeColor.BLUE;

	private void setDefaultColorIfNeeded()
	{
		if(this.color == null)
		{
			this.color = DEFAULT_LEAVE_TYPE_COLOR;
		}
	}

	/**
	 * Runs in one transaction: each cached time off is linked to this leave type and saved before
	 * the leave type itself. A list that was never loaded is skipped.
	 */
	@Override
	public boolean save()
	{
		// A one-element array holds the result because the transaction lambda cannot assign a
		// local variable.
		final boolean[] result = {false};
		FlowManager.getDatabase(AppDataBase.class)
		           .executeTransaction(databaseWrapper -> {
			           Stream.ofNullable(timeOffs)
			                 .forEach(timeOff -> {
				                 timeOff.setLeaveType(this);
				                 timeOff.save();
			                 });
			           result[0] = super.save();
		           });
		return result[0];
	}
}
