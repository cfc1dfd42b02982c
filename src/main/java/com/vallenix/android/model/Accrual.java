/*
 * Models one accrual policy: a rate with its interval, an optional rollover, a start date option,
 * availability and a version. intervalAccruedTimeSinceDate spreads the rate total evenly over the
 * number of whole intervals between two dates. rolloverTime decides how much of a balance carries
 * over, using ABSOLUTE or PERCENTAGE mode and an optional maximum, all in the balance's own unit.
 * getAccrualsForNextFiscalYear makes a deep copy through Gson and moves a date-based expiration
 * one year forward when it falls before the new fiscal year start.
 */
package com.vallenix.android.model;

import com.annimon.stream.Objects;
import com.google.gson.annotations.SerializedName;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.helper.NumberHelper;
import com.vallenix.calculations.helper.DateHelper;
import com.vallenix.calculations.helper.DateUtils;

import java.util.Calendar;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

@AllArgsConstructor
@ToString
@NoArgsConstructor
@EqualsAndHashCode
@Getter
@Setter
@Builder
@Parcel
public class Accrual {
    /**
     * Every divided per-interval amount is rounded to this many decimal places.
     */
    private static int ROUNDING_PLACES = 15;

    AvailabilityDate availability;

    /**
     * Lombok's NonNull makes the generated constructor and setter throw NullPointerException for
     * null; the builder falls back to a new Rate when none is given.
     */
    @NonNull
    @Builder.Default
    Rate rate = new Rate();

    Rollover rollover;

    @NonNull
    @Builder.Default
    @SerializedName("start_date_type")
    StartDateOption startDateOption = StartDateOption.LEAVE_BENEFITS_START_DATE;

    int version;

    /**
     * Both dates pass through DateHelper.getDateWithFirstSecond before counting, and the rate
     * total is divided by the number of intervals in the range. For example, a total of 12 with a
     * WEEK interval of amount 2 over 28 days gives 28 / 14 = 2 intervals, so 6 per interval.
     */
    TimeAmount intervalAccruedTimeSinceDate(Date startDate, Date endDate, boolean isBusinessCalendarSet) {
        startDate = DateHelper.getDateWithFirstSecond(startDate);
        endDate = DateHelper.getDateWithFirstSecond(endDate);

        double rawTime;
        switch (rate.interval.unit) {
            case BEGINNING_OF_MONTH:
                rawTime = rate.total / DateHelper.getAmountOfBeginningOfMonthsBetweenDates(startDate, endDate);
                rawTime = NumberHelper.roundDecimalWithNthPlaces(rawTime, ROUNDING_PLACES);

                return new TimeAmount(rawTime, rate.unit);
            case BIMONTHLY_1ST_15TH:
                rawTime = rate.total / DateHelper.getAmountOf1stAnd15thBetweenDates(startDate, endDate);
                rawTime = NumberHelper.roundDecimalWithNthPlaces(rawTime, ROUNDING_PLACES);
                return new TimeAmount(rawTime, rate.unit);
            case DAY:
                rawTime = rate.total / getDayAccruedCoefficient(startDate, endDate, isBusinessCalendarSet);
                rawTime = NumberHelper.roundDecimalWithNthPlaces(rawTime, ROUNDING_PLACES);
                return new TimeAmount(rawTime, rate.unit);
            case DO_NOT_ACCRUE:
                return new TimeAmount();
            case END_OF_MONTH:
                rawTime = rate.total / DateHelper.getAmountOfEndOfMonthsBetweenDates(startDate, endDate);
                rawTime = NumberHelper.roundDecimalWithNthPlaces(rawTime, ROUNDING_PLACES);
                return new TimeAmount(rawTime, rate.unit);
            case WEEK:
                rawTime = rate.total / getWeekAccruedCoefficient(startDate, endDate);
                rawTime = NumberHelper.roundDecimalWithNthPlaces(rawTime, ROUNDING_PLACES);
                return new TimeAmount(rawTime, rate.unit);
            case MONTH:
                rawTime = rate.total / getMonthAccruedCoefficient(startDate, endDate);
                rawTime = NumberHelper.roundDecimalWithNthPlaces(rawTime, ROUNDING_PLACES);
                return new TimeAmount(rawTime, rate.unit);
            case YEAR:
                // YEAR returns the whole rate total with no division or rounding.
                return new TimeAmount(rate.total, rate.unit);

            default:
                // DO_NOT_ACCRUE and any unlisted unit return the no-argument TimeAmount.
                return new TimeAmount();
        }
    }

    private int getWeekAccruedCoefficient(Date startDate, Date endDate) {
        double daysInCurrentPeriod = DateHelper.dayDifferenceBetweenDates(startDate, endDate);
        double daysPerInterval = rate.interval.amount * 7.0;
        // The int cast drops partial intervals, so 20 days with a two-week interval counts as 1.
        return (int) (daysInCurrentPeriod / daysPerInterval);
    }

    /**
     * Whole months between the dates divided by the interval length in months, truncated the same
     * way as weeks.
     */
    private int getMonthAccruedCoefficient(Date startDate, Date endDate) {
        double monthsInCurrentPeriod = DateHelper.getMonthDifferenceBetweenDates(startDate, endDate);
        double monthsPerInterval = rate.interval.amount;
        return (int) (monthsInCurrentPeriod / monthsPerInterval);
    }

    private int getDayAccruedCoefficient(Date startDate, Date endDate, boolean isBusinessCalendarSet) {
        // The flag tells DateHelper.countWorkingDays whether to count days against a business
        // calendar.
        double daysInCurrentPeriod = DateHelper.countWorkingDays(startDate, endDate, isBusinessCalendarSet);
        double daysPerInterval = rate.interval.amount;
        return (int) (daysInCurrentPeriod / daysPerInterval);
    }

    /**
     * Without a rollover nothing carries over, and the zero is returned in the balance's unit.
     */
    public TimeAmount rolloverTime(TimeAmount time, double timePerDay) {
        Rollover rolloverFromAccrual = getRollover();

        if (rolloverFromAccrual != null) {
            return getRolloverTime(rolloverFromAccrual, time, timePerDay);
        } else return new TimeAmount(0, time.getUnit());
    }

    private TimeAmount getRolloverTime(@NonNull Rollover rolloverFromAccrual, TimeAmount time, double timePerDay) {
        TimeUnit timeUnit = time.getUnit();
        double rollOverAmountInSpecifiedUnits;

        if (Objects.equals(rolloverFromAccrual.getMode(), RolloverMode.ABSOLUTE)) {

            double rollOverAllowedInUnits = getRolloverAllowedTime(rolloverFromAccrual, timeUnit, timePerDay);
            // ABSOLUTE carries over the smaller of the balance and the allowed amount, after the
            // allowance is converted into the balance's unit with timePerDay.
            rollOverAmountInSpecifiedUnits = Math.min(time.getAmount(), rollOverAllowedInUnits);

        } else if (Objects.equals(rolloverFromAccrual.getMode(), RolloverMode.PERCENTAGE)) {

            // PERCENTAGE keeps that percent of the balance, e.g. 40 at 25 gives 10.
            rollOverAmountInSpecifiedUnits = time.getAmount() * rolloverFromAccrual.getAmount() / 100;

        } else {
            // Any other mode, including a null one, carries nothing over.
            rollOverAmountInSpecifiedUnits = 0;
        }

        // A maximum, when set, is converted to the balance's unit and caps the result; a computed
        // 10 against a maximum that converts to 8 gives 8.
        double transformedMaximum = rolloverFromAccrual.getMaximum() != null
                ? Math.min(rollOverAmountInSpecifiedUnits, rolloverFromAccrual.getMaximum().convertToUnit(timeUnit, timePerDay).getAmount())
                : rollOverAmountInSpecifiedUnits;
        return new TimeAmount(transformedMaximum, timeUnit);
    }

    private double getRolloverAllowedTime(@NonNull Rollover rolloverFromAccrual, TimeUnit timeUnit, double timePerDay) {
        // Returning the sentinel directly keeps it from being passed through convertToUnit.
        return rolloverFromAccrual.getAmount() >= Double.MAX_VALUE   // Double.MAX_VALUE is kept as an unlimited amount
            ? Double.MAX_VALUE
            : new TimeAmount(
                rolloverFromAccrual.getAmount(),
                rolloverFromAccrual.getUnit()
            ).convertToUnit(timeUnit, timePerDay).getAmount();
    }

    public Accrual getAccrualsForNextFiscalYear(Date fiscalYearStartDate) {
        // Serializing to JSON and parsing back builds a separate object graph, so changing the
        // copy's expiration leaves this accrual untouched.
        Accrual clonedAccrual = GsonHelper.getCommonParser().fromJson(
                GsonHelper.getCommonParser().toJson(this, Accrual.class), Accrual.class);

        Rollover clonedRollover = clonedAccrual.getRollover();
        Expiration expiration = clonedRollover == null ? null : clonedRollover.getExpiration();
        // Only DATE-mode expirations are moved, and only when their date, compared by day, is
        // before the fiscal year start.
        if (expiration != null && Objects.equals(expiration.getMode(), ExpirationMode.DATE) && DateUtils.truncatedCompareTo(expiration.getDate(), fiscalYearStartDate, Calendar.DATE) < 0) {
            expiration.setDate(DateUtils.addYears(expiration.getDate(), 1));
        }

        return clonedAccrual;
    }
}
