/*
 * Computes one leave type's balances within a fiscal year from its accrual rules, roll-over,
 * borrowed and manual amounts, and its time-off entries. performCalculations runs a balance loop
 * over the approved entries up to the as-of day, runs it again on one zero-duration entry to get
 * the whole-year total, and adds reserved and pending sums from separate scans of timeOffs. The
 * loop takes entries in list order, recomputes remaining from accrual at each start and moves
 * expired roll-over and any excess over the maximum into lost. With no accrual, every result is
 * empty or zero.
 */
package com.vallenix.calculations.model;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

import static com.vallenix.calculations.helper.DateUtils.truncatedCompareTo;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LeaveType {

    /**
     * Read from the JSON key "accruals"; a null value turns off every calculation below.
     */
    @SerializedName("accruals")
    Accrual accrual;
    double allotment;
    double available;
    double borrowed;
    Date created;
    int displayOrder;
    /**
     * Unit of every balance and result; other amounts are converted into it.
     */
    TimePeriod increments;
    boolean isRollover;
    double manualTime;
    String name;

    double remaining;
    /**
     * Starting roll-over; it feeds the opening amount and the roll-over that can expire.
     */
    double rollFromLast;
    double used;
    List<TimeOff> timeOffs;

    /**
     * Derived figures: available is remaining plus used, and avail is available less used and
     * reserved, so remaining minus reserved. Borrowed is the size of a negative remaining, e.g.
     * remaining -1.5 gives borrowed 1.5.
     */
    public CalculationsResult performCalculations(Date asOf, Date earnedAsOf, FiscalYear fiscalYear) {
        if (!hasConfiguredAccruals()) {
            return new CalculationsResult();
        }

        // A null as-of falls back to a new DateWithoutTime.
        Date date = (asOf == null ? new DateWithoutTime() : asOf);

        double rollover = getRollFromLast();
        // Accrual runs to the next fiscal year's start, so total covers the whole year whatever
        // asOf is, and it includes the opening amount and the roll-over rules.
        TimeAmount totalAccrued = totalAccrued(fiscalYear.getNextFiscalYearStartDate(), fiscalYear, earnedAsOf);
        double total = TimeAmount.convertAmountFromUnitToUnit(totalAccrued.getAmount(), totalAccrued.getUnit(), getIncrements(), fiscalYear.getHoursPerDay());

        BaseCalculationResult baseResult = performBaseCalculations(date, fiscalYear, earnedAsOf);
        double remaining = baseResult.getRemaining().getAmount();
        double used = baseResult.getUsed().getAmount();
        double lost = baseResult.getLost().getAmount();
        double availInTime = remaining + used;
        double reserved = getReservedTime(date, fiscalYear);
        double avail = availInTime - used - reserved;
        double pending = getPendingApprovalTime(fiscalYear);
        double borrowed = remaining < 0 ? -remaining : 0;

        return CalculationsResult.builder().total(total).remaining(remaining).used(used).available(availInTime)
                .reserved(reserved).avail(avail).pending(pending).rollover(rollover).manuallyAdded(manualTime)
                .borrowed(borrowed).lost(lost).unit(getIncrements()).build();
    }

    /**
     * Runs the loop once on a single zero-duration entry at start, giving accrual up to start plus
     * the opening amount, after roll-over expiry and the cap.
     */
    private TimeAmount totalAccrued(DateWithoutTime start, FiscalYear fiscalYear, Date earnedDate) {
        TimeOff timeOff = new TimeOff();
        timeOff.setStart(start);
        timeOff.setEnd(fiscalYear.getNextFiscalYearStartDate());
        timeOff.setDuration(0);
        timeOff.setIncrements(TimePeriod.DAY);
        return performBaseCalculations(fiscalYear, earnedDate, Collections.singletonList(timeOff)).getRemaining();
    }

    private BaseCalculationResult performBaseCalculations(@NonNull Date date, FiscalYear fiscalYear, Date earnedDate) {
        List<TimeOff> timeOffs = getTimeOffsToCountForAvailableAndUsed(date, fiscalYear);
        // The zero-duration entry on the as-of day makes the loop run at least once and, being
        // last, yields remaining after every counted duration is in used.
        timeOffs.add(hardCodedTimeOffToEnterForLoopOnce(date));
        return performBaseCalculations(fiscalYear, earnedDate, timeOffs);
    }

    /**
     * Each pass computes remaining before adding that entry's duration to used, so only the last
     * pass sees all usage. Entries are not sorted by date.
     */
    private BaseCalculationResult performBaseCalculations(FiscalYear year, Date earnedDate, List<TimeOff> timeOffs) {
        Accrual accrual = getAccrual();
        if (year == null || !hasConfiguredAccruals() || accrual == null) {
            TimeAmount defaultTimeAmount = new TimeAmount(0, increments);
            return BaseCalculationResult.builder().remaining(defaultTimeAmount).used(defaultTimeAmount).lost(defaultTimeAmount).build();
        }
        double hoursPerDay = year.getHoursPerDay();
        TimeAmount remaining = new TimeAmount(0, getIncrements());
        TimeAmount used = new TimeAmount(0, getIncrements());
        // A roll-over at or above Long.MAX_VALUE counts as none, and the field itself is
        // overwritten with zero.
        if (getRollFromLast() >= Long.MAX_VALUE) {
            setRollFromLast(0);
        }
        TimeAmount rollOverNotYetAppliedYet = new TimeAmount(getRollFromLast(), getIncrements());
        // A separate instance, because the expiry branch zeroes rollOver in place.
        TimeAmount rollOver = new TimeAmount(rollOverNotYetAppliedYet.getAmount(), rollOverNotYetAppliedYet.getUnit());
        TimeAmount borrowed = new TimeAmount(getBorrowed(), getIncrements());
        TimeAmount lost = new TimeAmount(0, getIncrements());

        // Opening amount is roll-over minus borrowed plus manual time, e.g. 5 days, 1 borrowed and
        // 2 manual give 6.
        TimeAmount beginTimeAmount = rollOverNotYetAppliedYet.subtract(borrowed, hoursPerDay).add(new TimeAmount(getManualTime(), getIncrements()), hoursPerDay);
        for (final TimeOff timeOff : timeOffs) {
            TimeAmount accruedTime = accruedTime(timeOff, year, earnedDate);
            remaining = accruedTime.add(beginTimeAmount, hoursPerDay).subtract(lost, hoursPerDay).subtract(used, hoursPerDay);

            TimeAmount paidTimeOff = new TimeAmount(timeOff.getDuration(), timeOff.getIncrements());
            used = used.add(paidTimeOff, hoursPerDay);

            if (rollOver.getAmount() > 0) {
                // Unspent roll-over is forfeited once an expiration is configured and either has
                // no date (the fiscal-year mode needs none) or falls on or before this entry's
                // start day. Otherwise time off is drawn from roll-over first, e.g. 3 days of
                // roll-over less a 2-day entry leaves 1.
                if (accrual.getRollover() != null && accrual.getRollover().getExpiration() != null && (accrual.getRollover().getExpiration().getMode() != ExpirationMode.FISCAL_YEAR && accrual.getRollover().getExpiration().getDate() == null ||
                        truncatedCompareTo(getExpirationDate(accrual.getRollover().getExpiration(), year), timeOff.getStart(), Calendar.DAY_OF_MONTH) <= 0)) {
                    // Forfeited roll-over moves from remaining into lost; later passes subtract
                    // lost, so it stays forfeited.
                    lost = lost.add(rollOver, hoursPerDay);
                    remaining = remaining.subtract(rollOver, hoursPerDay);
                    rollOver.setAmount(0);
                } else {
                    rollOver = rollOver.subtract(new TimeAmount(timeOff.getDuration(), timeOff.getIncrements()), hoursPerDay);
                }
            }

            // Caps remaining at the roll-over maximum, e.g. a 10-day maximum with 12 remaining
            // adds 2 to lost and leaves 10; with no maximum the cap is Integer.MAX_VALUE.
            if (accrual.getRollover() != null) {
                TimeAmount maximum = accrual.getRollover().getMaximum();
                if (maximum == null) {
                    maximum = new TimeAmount(Integer.MAX_VALUE, getIncrements()); // largest int value
                }
                TimeAmount overHeadTime = remaining.subtract(maximum, hoursPerDay);
                if (overHeadTime.getAmount() > 0) {
                    lost = lost.add(overHeadTime, hoursPerDay);
                    remaining = remaining.subtract(overHeadTime, hoursPerDay);
                }
            }
        }
        // All three are converted to the leave type's unit so callers can read their amounts
        // directly.
        remaining = remaining.convertToUnit(getIncrements(), hoursPerDay);
        used = used.convertToUnit(getIncrements(), hoursPerDay);
        lost = lost.convertToUnit(getIncrements(), hoursPerDay);
        return BaseCalculationResult.builder().remaining(remaining).used(used).lost(lost).build();
    }

    /**
     * Fiscal-year mode expires at the next fiscal year's start; any other mode uses the
     * expiration's own date.
     */
    private Date getExpirationDate(Expiration expiration, FiscalYear fiscalYear) {
        switch (expiration.getMode()) {
            case FISCAL_YEAR:
                return fiscalYear.getNextFiscalYearStartDate();
            default:
                return expiration.getDate();
        }
    }

    public TimeAmount accruedTime(DateWithoutTime start, FiscalYear year, Date earnedDate) {
        TimeOff timeOff = new TimeOff();
        timeOff.setStart(start);
        timeOff.setEnd(year.getNextFiscalYearStartDate());
        timeOff.setDuration(0);
        timeOff.setIncrements(TimePeriod.DAY);
        return accruedTime(timeOff, year, earnedDate);
    }

    /**
     * Accrual runs from the fiscal year start to the entry's start, counted from the start derived
     * from earnedDate. An availability date after the fiscal year start overrides this: entries
     * before it get zero, and from it on a set bulk amount plus accrual since that date replaces
     * the result.
     */
    private TimeAmount accruedTime(TimeOff timeOff, FiscalYear year, Date earnedDate) {
        double hoursPerDay = year.getHoursPerDay();
        boolean workWeekends = year.isWorkWeekends();
        Date calculationStart = year.startDateForAccruedTimeCalculation(earnedDate);
        TimeAmount accruedTime = accrual.accruedTimeSinceDate(year.getStartOfFiscalYear(), timeOff.getStart(), calculationStart, year.getStartOfFiscalYear(), year.getNextFiscalYearStartDate(), workWeekends);
        AvailabilityDate availability = accrual.getAvailability();
        DateWithoutTime availDate = (availability == null ? null : availability.getDate());
        if (availDate != null && truncatedCompareTo(availDate, year.getStartOfFiscalYear(), Calendar.DAY_OF_MONTH) > 0) {
            if (truncatedCompareTo(availDate, timeOff.getStart(), Calendar.DAY_OF_MONTH) > 0) {
                return new TimeAmount(0, TimePeriod.DAY);
            }
            TimeAmount bulkAvailTime = availability.getBulk();
            if (bulkAvailTime != null) {
                accruedTime = bulkAvailTime.add(accrual.accruedTimeSinceDate(availDate, timeOff.getStart(), calculationStart, year.getStartOfFiscalYear(), year.getNextFiscalYearStartDate(), workWeekends), hoursPerDay);
            }
        }
        return accruedTime;
    }

    private TimeOff hardCodedTimeOffToEnterForLoopOnce(Date date) {
        TimeOff timeOff = new TimeOff();
        timeOff.setStart(new DateWithoutTime(date));
        timeOff.setEnd(new DateWithoutTime(date));
        timeOff.setDuration(0);
        timeOff.setIncrements(TimePeriod.DAY);
        return timeOff;
    }

    /**
     * Builds a new mutable list because the caller appends to it; a null timeOffs gives an empty
     * list.
     */
    private List<TimeOff> getTimeOffsToCountForAvailableAndUsed(Date asOf, FiscalYear year) {
        List<TimeOff> result = new LinkedList<>();
        if (getTimeOffs() != null) {
            for (TimeOff timeOff : getTimeOffs()) {
                // Counted entries start on or before the as-of day, fall in this fiscal year and
                // are approved.
                if (truncatedCompareTo(timeOff.getStart(), asOf, Calendar.DAY_OF_MONTH) <= 0
                        && belongsToFiscalYear(timeOff, year) && timeOff.isApproved()) {
                    result.add(timeOff);
                }
            }
        }
        return result;
    }

    private boolean belongsToFiscalYear(TimeOff timeOff, FiscalYear year) {
        // Half-open day range: on or after this year's start and before the next year's start.
        return truncatedCompareTo(timeOff.getStart(), year.getNextFiscalYearStartDate(), Calendar.DAY_OF_MONTH) < 0 && truncatedCompareTo(timeOff.getStart(), year.getStartOfFiscalYear(), Calendar.DAY_OF_MONTH) >= 0;
    }

    /**
     * Sums approved entries in this fiscal year that start after the as-of day, in the leave
     * type's unit, e.g. 16 hours at 8 hours per day count as 2 days.
     */
    private double getReservedTime(Date asOf, FiscalYear year) {
        double result = 0;
        if (getTimeOffs() == null) {
            return result;
        }
        for (TimeOff timeOff : getTimeOffs()) {
            if (timeOff.getStatus() == TimeOffStatus.APPROVED && belongsToFiscalYear(timeOff, year) &&
                    truncatedCompareTo(timeOff.getStart(), asOf, Calendar.DAY_OF_MONTH) > 0) {
                result += new TimeAmount(timeOff.getDuration(), timeOff.getIncrements()).convertToUnit(increments, year.getHoursPerDay()).getAmount();
            }
        }
        return result;
    }

    /**
     * Counts every pending entry whatever its date; the year supplies only hours per day.
     */
    private double getPendingApprovalTime(FiscalYear year) {
        double result = 0;
        if (getTimeOffs() == null) {
            return result;
        }
        for (TimeOff timeOff : getTimeOffs()) {
            if (timeOff.getStatus() == TimeOffStatus.PENDING) {
                result += new TimeAmount(timeOff.getDuration(), timeOff.getIncrements()).convertToUnit(increments, year.getHoursPerDay()).getAmount();
            }
        }
        return result;
    }

    /**
     * False when no accrual is set, which makes performCalculations return an empty result.
     */
    public boolean hasConfiguredAccruals() {
        return accrual != null;
    }
}
