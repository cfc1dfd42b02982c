/*
 * Pairs a date without time with a TimeAmount and a version, and Parceler makes it parcelable.
 */
package com.vallenix.android.model;

import com.vallenix.android.common.DateWithoutTime;

import java.util.Date;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Parcel
public class AvailabilityDate  {
    int version;

    /**
     * Wraps any Date as a DateWithoutTime; null stays null.
     */
    public void setDate(Date date) {
        this.date = date == null ? null : new DateWithoutTime(date);
    }

    DateWithoutTime date;
    TimeAmount bulk;
}
