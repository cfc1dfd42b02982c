/*
 * Holds a rate as an amount per time unit plus an interval, a total and a format version; the
 * no-argument constructor applies the field defaults.
 */
package com.vallenix.calculations.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@Data
@AllArgsConstructor
public class Rate {

    int version = VERSION;

    private static int VERSION = 1;

    Double amount = 20.;

    TimePeriod unit = TimePeriod.DAY;

    TimeAmount interval = new TimeAmount(1., TimePeriod.YEAR);

    /**
     * Initializers run in declaration order, so under the no-argument constructor total starts
     * equal to amount, 20.
     */
    Double total = amount;

    public Rate() {

    }

}
