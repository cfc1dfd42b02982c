/*
 * Holds a time accrual rule, made of an availability date, a start date, a rate and a rollover
 * policy, and computes the time accrued over a period and the part of a balance that carries over.
 * accruedTimeSinceDate fills a missing start date from the availability date, then either prices a
 * whole fiscal year or calls calculateAccruedTime, which switches on the rate's interval unit to
 * one per-schedule method. rolloverTime works on its own, limiting an available amount by rollover
 * mode and maximum. Because the start date is stored on the object, the first accrual call fixes
 * it for later ones.
 */
package com.vallenix.calculations.model;

import com.annimon.stream.Objects;
import com.vallenix.calculations.helper.DateHelper;
import com.vallenix.calculations.helper.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@AllArgsConstructor
@Builder
@Data
public class Accrual {
    AvailabilityDate availability;
    Date startDate;
    /**
     * These initializers apply only through the explicit no-argument constructor; the builder and
     * all-arguments constructor store whatever they are given, which can be null.
     */
    Rate rate = new Rate();
    Rollover rollover = new Rollover();
    int version = 0;

    public Accrual() {
    }

    /**
     * Branches on how the period relates to the stored start date, comparing calendar days only.
     * The startDate parameter is not the field: it is passed on unchanged and, for month
     * intervals, anchors the interval boundaries.
     */
    public TimeAmount accruedTimeSinceDate(Date periodStartDate, Date periodEndDate, Date availabilityDate, Date startDate, Date endOfFiscalYearDate, boolean considerWorkDays) {
        // Only an unset start is replaced, so a later call with another availability date keeps
        // the first one.
        setStartDateCorrectlyIfNeeded(availabilityDate);
        if (getStartDate() != null) {
            if (DateUtils.truncatedCompareTo(periodEndDate, getStartDate(), Calendar.DATE) < 0){
                return new TimeAmount();
            }else if (DateUtils.truncatedCompareTo(periodStartDate, getStartDate(), Calendar.DATE) <= 0) {
                return calculateAccruedTime(getStartDate(), periodEndDate, considerWorkDays, startDate, endOfFiscalYearDate);
            } else if (DateUtils.truncatedCompareTo(getStartDate(), periodStartDate, Calendar.DATE) >= 0 && DateUtils.truncatedCompareTo(getStartDate(), endOfFiscalYearDate, Calendar.DATE) < 0) {
                return getYearAccruedTime(getStartDate(), endOfFiscalYearDate, considerWorkDays);
            }
        } else {
            // A null start here means the availability date was null too, so the yearly formula
            // runs from the period start.
            return getYearAccruedTime(periodStartDate, endOfFiscalYearDate, considerWorkDays);
        }
        // Reached when the period starts after the accrual start, so counting uses the period's
        // own start.
        return calculateAccruedTime(periodStartDate, periodEndDate, considerWorkDays, startDate, endOfFiscalYearDate);
    }

    private void setStartDateCorrectlyIfNeeded(Date startDate) {
        if (this.getStartDate() == null) {
            this.setStartDate(startDate);
        }
    }

    /**
     * Switching on a null interval unit throws NullPointerException, so rate and its interval must
     * be set. The guard returns zero for a period starting before the stored start; YEAR uses the
     * raw fiscal-year boundary rather than the adjusted end.
     */
    private TimeAmount calculateAccruedTime(Date periodStartDate, Date periodEndDate, boolean considerWorkDays, Date startDate, Date endOfFiscalYearDate) {
        Date effectiveEndOfFiscalYear = getEndOfFiscalYearDate(periodEndDate, endOfFiscalYearDate, rate.interval.unit);

        if (getStartDate() != null && DateUtils.truncatedCompareTo(periodStartDate, this.startDate, Calendar.DATE) < 0) {
            return new TimeAmount();
        }
        switch (rate.interval.unit) {
            case YEAR:
                return getYearAccruedTime(periodStartDate, endOfFiscalYearDate, considerWorkDays);
            case MONTH:
                return getMonthAccruedTime(periodStartDate, effectiveEndOfFiscalYear, startDate);
            case DAY:
                return getDayAccruedTime(periodStartDate, effectiveEndOfFiscalYear, considerWorkDays);
            case WEEK:
                return getWeekAccruedTime(periodStartDate, effectiveEndOfFiscalYear);
            case BEGINNING_OF_MONTH:
                return getBeginningOfMonthAccruedTime(periodStartDate, effectiveEndOfFiscalYear);
            case BIMONTHLY_1ST_15TH:
                return getBimonthly1st15thAccruedTime(periodStartDate, effectiveEndOfFiscalYear);
            case END_OF_MONTH:
                return getEndOfMonthAccruedTime(periodStartDate, effectiveEndOfFiscalYear);
            case DO_NOT_ACCRUE:
                return new TimeAmount();
            default:
                return new TimeAmount();
        }
    }

    @NonNull
    private Date getEndOfFiscalYearDate(@NonNull Date toDate, @NonNull Date nextFiscalYearBeginDate, @NonNull TimePeriod timePeriod) {
        Date effectiveEndOfFiscalYear = toDate;
        // Month-boundary periods ending on the first day of the next fiscal year stop one day earlier
        switch (timePeriod) {
            case YEAR:
                break;
            case BIMONTHLY_1ST_15TH:
            case BEGINNING_OF_MONTH:
            case END_OF_MONTH:
                if (DateUtils.truncatedCompareTo(toDate, nextFiscalYearBeginDate, Calendar.DATE) == 0) {
                    effectiveEndOfFiscalYear = DateHelper.addDaysToDate(toDate, -1);
                }
                break;
        }
        return effectiveEndOfFiscalYear;
    }

    /**
     * Spreads rate.total over the whole intervals counted in the year ending at the next
     * fiscal-year start, then pays for the whole intervals from fromDate to that boundary. With an
     * interval of 1, a year count of 365, a count of 73 and a total of 120: 120 / 365 × 73 = 24.
     */
    private TimeAmount getYearAccruedTime(@NonNull Date fromDate, @NonNull Date nextFiscalYearBeginDate, boolean considerWorkDays) {
        double amountPerInterval = rate.total / getDayAccruedCoefficient(DateHelper.addYearsMonthsToDate(nextFiscalYearBeginDate, -1, 0), nextFiscalYearBeginDate, considerWorkDays);
        double years = (int) (DateHelper.countWorkingDays(fromDate, nextFiscalYearBeginDate, considerWorkDays) / rate.interval.amount);

        return new TimeAmount(years * amountPerInterval, rate.unit);
    }

    /**
     * A start other than the 1st adds DateHelper's fraction up to the next month beginning;
     * interval.amount is not used, only rate.amount per month.
     */
    private TimeAmount getBeginningOfMonthAccruedTime(Date periodStartDate, Date periodEndDate) {
        double partiallyAccruedTime = 0;
        if (DateHelper.isNotFirstDayOfMonth(periodStartDate))
            partiallyAccruedTime = DateHelper.getPartialAccruedToBeginningOfMonth(periodStartDate);

        double amountOfMonths = partiallyAccruedTime + DateHelper.getAmountOfBeginningOfMonthsBetweenDates(periodStartDate, periodEndDate);

        return new TimeAmount(amountOfMonths * rate.amount, rate.unit);
    }

    private TimeAmount getBimonthly1st15thAccruedTime(Date periodStartDate, Date periodEndDate) {
        double partiallyAccruedTime = 0;
        if (DateHelper.isNotFirstDayOfMonth(periodStartDate))
            partiallyAccruedTime = DateHelper.getPartialAccruedTo1stOr15th(periodStartDate);

        double amountOfPeriods = partiallyAccruedTime + DateHelper.getAmountOf1stAnd15thBetweenDates(periodStartDate, periodEndDate);

        return new TimeAmount(amountOfPeriods * rate.amount, rate.unit);
    }

    private TimeAmount getEndOfMonthAccruedTime(Date periodStartDate, Date periodEndDate) {
        double months = DateHelper.getAmountOfEndOfMonthsBetweenDates(periodStartDate, periodEndDate);
        return new TimeAmount(months * rate.amount, rate.unit);
    }

    /**
     * Only whole blocks of interval.amount weeks count: 20 days with an interval of 2 gives 20 /
     * 14, truncated to 1.
     */
    private TimeAmount getWeekAccruedTime(Date periodStartDate, Date periodEndDate) {
        double weeks = (int) (DateHelper.dayDifferenceBetweenDates(periodStartDate, periodEndDate) / (rate.interval.amount * 7));
        return new TimeAmount(weeks * rate.amount, rate.unit);
    }

    /**
     * A period starting on the anchor's day and month gets whole intervals only; any other start
     * gets a partial lead-in first.
     */
    private TimeAmount getMonthAccruedTime(Date periodStartDate, Date periodEndDate, Date effectiveStartDateOfAccrual) {
        if (DateHelper.areSameDayAndMonth(periodStartDate, effectiveStartDateOfAccrual)) {
            return getFullMonthAccruedTime(periodStartDate, periodEndDate);
        } else {
            return getPartialMonthAccruedTime(periodStartDate, periodEndDate, effectiveStartDateOfAccrual);
        }
    }

    private TimeAmount getFullMonthAccruedTime(Date periodStartDate, Date periodEndDate) {
        double amountOfFullIntervals = (int) (DateHelper.getMonthDifferenceBetweenDates(periodStartDate, periodEndDate) / rate.interval.amount);
        return new TimeAmount(amountOfFullIntervals * rate.amount, rate.unit);
    }

    private TimeAmount getPartialMonthAccruedTime(Date periodStartDate, Date periodEndDate, Date startDate) {
        // Steps from the anchor in interval-sized jumps of months to the first boundary not before
        // the period start; a period ending before it earns nothing.
        Date startOfNextIntervalMonth = DateHelper.getStartOfMonthAfterXMonths(startDate, (int) rate.interval.amount);
        while (startOfNextIntervalMonth.before(periodStartDate)) {
            startOfNextIntervalMonth = DateHelper.getStartOfMonthAfterXMonths(startOfNextIntervalMonth, (int) rate.interval.amount);
        }
        if (periodEndDate.before(startOfNextIntervalMonth)) {
            return new TimeAmount();
        }

        Calendar cal1 = Calendar.getInstance(TimeZone.getDefault());
        cal1.setTime(periodStartDate);
        Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
        cal2.setTime(periodEndDate);

        int daysCountInStatMonth = cal1.getActualMaximum(Calendar.DAY_OF_MONTH);
        int diffDays = DateHelper.advanceCalendarToNextMonthAndReturnDaysItTook(periodStartDate);
        // When reaching the next month takes no days the lead-in counts as one full month,
        // otherwise the days become a share of the start month's length.
        double partialStartIntervalForFullMonth = diffDays == 0 ? 1 : DateHelper.getPartialToMonth(diffDays, daysCountInStatMonth);
        // This sum is divided without truncation, so partial intervals before the boundary still
        // earn; whole intervals from the boundary to the period end are added afterwards.
        double amountOfFullIntervals = (partialStartIntervalForFullMonth + DateHelper.getMonthDifferenceBetweenDates(DateHelper.getStartOfNextMonth(periodStartDate), startOfNextIntervalMonth))
                / rate.interval.amount;

        return new TimeAmount(amountOfFullIntervals * rate.amount, rate.unit).add(getFullMonthAccruedTime(startOfNextIntervalMonth, periodEndDate), 1.0);
    }

    private TimeAmount getDayAccruedTime(Date periodStartDate, Date periodEndDate, boolean considerWorkDays) {
        double amountOfFullIntervals = (int) (DateHelper.countWorkingDays(periodStartDate, periodEndDate, considerWorkDays) / rate.interval.amount);
        return new TimeAmount(amountOfFullIntervals * rate.amount, rate.unit);
    }

    private int getDayAccruedCoefficient(Date periodStartDate, Date periodEndDate, boolean considerWorkDays) {
        return (int) (DateHelper.countWorkingDays(periodStartDate, periodEndDate, considerWorkDays) / rate.interval.amount);
    }

    public TimeAmount rolloverTime(TimeAmount availableAmount, double workHoursPerDay){
        Rollover rollover = getRollover();
        if (rollover == null) {
            return new TimeAmount(0, availableAmount.getUnit());
        }
        return getRolloverTime(rollover, availableAmount, workHoursPerDay);
    }

    /**
     * ABSOLUTE caps the available amount at the allowance, PERCENTAGE takes that share of it, and
     * any other mode leaves zero; a maximum converted to the available unit then caps either
     * result. For example, 40 available at 25 percent gives 10, lowered to 8 by a maximum
     * converting to 8.
     */
    private TimeAmount getRolloverTime(@NonNull Rollover rolloverFromAccrual, TimeAmount availableAmount, double workHoursPerDay) {
        double rolloverAmount = 0;
        TimePeriod resultUnit = availableAmount.getUnit();
        if (Objects.equals(rolloverFromAccrual.getMode(), RolloverMode.ABSOLUTE)) {
            double rolloverTimeAllowed = getRolloverAllowedTime(rolloverFromAccrual, resultUnit, workHoursPerDay);
            rolloverAmount = Math.min(availableAmount.getAmount(), rolloverTimeAllowed);
        } else if (Objects.equals(rolloverFromAccrual.getMode(), RolloverMode.PERCENTAGE)) {
            rolloverAmount = availableAmount.getAmount() * rolloverFromAccrual.getAmount() / 100;
        }
        if (rolloverFromAccrual.getMaximum() != null) {
            double maximumRolloverAmount = rolloverFromAccrual.getMaximum().convertToUnit(resultUnit, workHoursPerDay).getAmount();
            rolloverAmount = Math.min(rolloverAmount, maximumRolloverAmount);
        }
        return new TimeAmount(rolloverAmount, resultUnit);
    }

    /**
     * An amount of Double.MAX_VALUE or more marks an unlimited allowance and skips unit
     * conversion, so Math.min keeps the whole available amount.
     */
    private double getRolloverAllowedTime(@NonNull Rollover rolloverFromAccrual, TimePeriod resultUnit, double workHoursPerDay) {
        if (rolloverFromAccrual.getAmount() >= Double.MAX_VALUE) return Double.MAX_VALUE;

        TimeAmount rolloverTimeAllowed = new TimeAmount(rolloverFromAccrual.getAmount(), rolloverFromAccrual.getUnit());
        return rolloverTimeAllowed.convertToUnit(resultUnit, workHoursPerDay).getAmount();
    }
}
