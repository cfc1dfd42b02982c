/*
 * Holds leave balance figures that share one unit, with a conversion of all of them to another
 * unit and a check for recorded activity.
 */
package com.vallenix.calculations.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CalculationsResult {
    double total;
    double remaining;
    double used;
    double available;
    double reserved;
    double avail;
    double pending;
    double rollover;
    double manuallyAdded;
    double borrowed;
    double lost;
    TimePeriod unit;

    /**
     * Each amount is converted from the current unit to unitTo using hoursInDay; unit is replaced
     * only after all eleven conversions, because each call still needs the old unit.
     */
    public void convertToUnit(TimePeriod unitTo, double hoursInDay) {
        total = TimeAmount.convertAmountFromUnitToUnit(total, unit, unitTo, hoursInDay);
        remaining = TimeAmount.convertAmountFromUnitToUnit(remaining, unit, unitTo, hoursInDay);
        used = TimeAmount.convertAmountFromUnitToUnit(used, unit, unitTo, hoursInDay);
        available = TimeAmount.convertAmountFromUnitToUnit(available, unit, unitTo, hoursInDay);
        reserved = TimeAmount.convertAmountFromUnitToUnit(reserved, unit, unitTo, hoursInDay);
        avail = TimeAmount.convertAmountFromUnitToUnit(avail, unit, unitTo, hoursInDay);
        pending = TimeAmount.convertAmountFromUnitToUnit(pending, unit, unitTo, hoursInDay);
        rollover = TimeAmount.convertAmountFromUnitToUnit(rollover, unit, unitTo, hoursInDay);
        manuallyAdded = TimeAmount.convertAmountFromUnitToUnit(manuallyAdded, unit, unitTo, hoursInDay);
        borrowed = TimeAmount.convertAmountFromUnitToUnit(borrowed, unit, unitTo, hoursInDay);
        lost = TimeAmount.convertAmountFromUnitToUnit(lost, unit, unitTo, hoursInDay);
        unit = unitTo;
    }

    /**
     * True only when borrowed, rollover, lost, reserved, used and manuallyAdded are exactly zero;
     * total, remaining, available, avail and pending are ignored, so a nonzero total can still
     * count as no data.
     */
    public boolean noDataAvailable() {
        return borrowed == 0 && rollover == 0 && lost == 0 && reserved == 0 && used == 0 && manuallyAdded == 0;
    }
}
