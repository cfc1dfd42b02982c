/*
 * Configures rollover as an amount read according to the mode (100, percentage, by default), with
 * a unit, plus a maximum and an expiration that start null.
 */
package com.vallenix.calculations.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@Builder
@Data
@AllArgsConstructor
public class Rollover {

    int version;

    @NonNull RolloverMode mode = RolloverMode.PERCENTAGE;

    double amount = 100.;

    TimePeriod unit = TimePeriod.DAY;

    TimeAmount maximum;

    Expiration expiration;

    public Rollover() {

    }
}
