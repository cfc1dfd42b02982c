/*
 * Holds a mode (default ABSOLUTE), a double amount (default 0) with a DAY unit, an optional
 * maximum TimeAmount and Expiration, and a version that the builder leaves at 0.
 */
package com.vallenix.android.model;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Parcel
public class Rollover {
    @Setter
    int version;

    @Builder.Default
    @NonNull RolloverMode mode = RolloverMode.ABSOLUTE;

    @Builder.Default
    double amount = 0.0;

    @Builder.Default
    @NonNull TimeUnit unit = TimeUnit.DAY;

    TimeAmount maximum;

    Expiration expiration;

}
