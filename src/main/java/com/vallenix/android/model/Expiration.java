/*
 * Holds how an entry expires: an ExpirationMode and a DateWithoutTime.
 */
package com.vallenix.android.model;

import com.vallenix.android.common.DateWithoutTime;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Parcel
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Expiration {
    ExpirationMode mode;
    DateWithoutTime date;

    /**
     * Wraps a plain Date in a DateWithoutTime before storing it.
     */
    public void setDate(Date date) {
        this.date = new DateWithoutTime(date);
    }
}
