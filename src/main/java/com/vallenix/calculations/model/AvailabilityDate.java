/*
 * Holds an availability date with a bulk time amount; setDate wraps any Date as a DateWithoutTime
 * and keeps null as null.
 */
package com.vallenix.calculations.model;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class AvailabilityDate {
    int version;
    DateWithoutTime date;
    TimeAmount bulk;

    public AvailabilityDate() {
    }

    public void setDate(Date date) {
        this.date = date == null ? null : new DateWithoutTime(date);
    }
}
