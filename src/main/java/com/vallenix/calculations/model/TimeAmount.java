/*
 * Pairs a numeric amount with a time unit and supports adding, subtracting and converting between
 * days and hours. add, subtract and convertToUnit each build a new TimeAmount instead of changing
 * this one, and every cross-unit step multiplies or divides by the hoursPerDay figure the caller
 * passes in.
 */
package com.vallenix.calculations.model;

import com.vallenix.calculations.helper.ObjectUtils;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class TimeAmount {
    double amount = 0.;

    public TimeAmount(double amount, TimePeriod unit) {
        this.amount = amount;
        this.unit = unit;
    }

    TimePeriod unit = TimePeriod.DAY;

    public TimeAmount() {

    }

    /**
     * A null subtrahend yields an unchanged copy; for example 3 days minus 4 hours at 8 hours per
     * day gives 3 - 4/8 = 2.5 days.
     */
    public TimeAmount subtract(final TimeAmount subtrahend, final double hoursPerDay) {
        //The result keeps this amount's unit; a subtrahend in another unit is converted using hoursPerDay
        if (subtrahend == null)
            return new TimeAmount(amount, unit);
        
        else if (ObjectUtils.equals(unit, subtrahend.getUnit()))
            return new TimeAmount(amount - subtrahend.getAmount(), unit);
        else if (ObjectUtils.equals(unit, TimePeriod.DAY))
            return new TimeAmount(amount - subtrahend.getAmount() / hoursPerDay, unit);
        else
            return new TimeAmount(amount - subtrahend.getAmount() * hoursPerDay, unit);
    }

    /**
     * Same branches as subtract with the sign flipped; for example 10 hours plus 1 day at 8 hours
     * per day gives 18 hours.
     */
    public TimeAmount add(final TimeAmount addend, final double hoursPerDay) {
        //The result keeps this amount's unit; an addend in another unit is converted using hoursPerDay
        if (addend == null)
            return new TimeAmount(amount, unit);
        else if (ObjectUtils.equals(unit, addend.getUnit()))
            return new TimeAmount(amount + addend.getAmount(), unit);
        else if (ObjectUtils.equals(unit, TimePeriod.DAY))
            return new TimeAmount(amount + addend.getAmount() / hoursPerDay, unit);
        else
            return new TimeAmount(amount + addend.getAmount() * hoursPerDay, unit);
    }

    /**
     * A DAY amount is multiplied into the requested unit and any other unit is divided; for
     * example 2 days to hours at 8 hours per day gives 16, and 12 hours to days gives 1.5.
     */
    public TimeAmount convertToUnit(final TimePeriod requestedUnit, final double hoursPerDay) {
        if (ObjectUtils.equals(requestedUnit, getUnit()))
            return new TimeAmount(amount, unit);
        else if (ObjectUtils.equals(unit, TimePeriod.DAY))
            return new TimeAmount(amount * hoursPerDay, requestedUnit);
        else
            return new TimeAmount(amount / hoursPerDay, requestedUnit);
    }

    /**
     * Wraps the raw number in a temporary TimeAmount so the conversion follows convertToUnit's
     * rules exactly.
     */
    public static double convertAmountFromUnitToUnit(double amount, TimePeriod fromUnit, TimePeriod toUnit, double hoursPerDay) {
        return new TimeAmount(amount, fromUnit).convertToUnit(toUnit, hoursPerDay).getAmount();
    }
}
