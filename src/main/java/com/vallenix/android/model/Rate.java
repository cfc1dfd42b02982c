/*
 * Describes a rate as an amount with a TimeUnit (default 20 and DAY), an interval TimeAmount
 * (default one YEAR), a total (default 20) and a version; Lombok supplies accessors, constructors
 * and a builder, and @Parcel enables Parceler.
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
public class Rate {
    @Builder.Default
    @Setter
    int version = VERSION;

    @Builder.Default
    @Setter
    @NonNull Double amount = 20d;

    @NonNull
    @Builder.Default
    TimeUnit unit = TimeUnit.DAY;

    @NonNull
    @Builder.Default
    TimeAmount interval = new TimeAmount(1.0, TimeUnit.YEAR);

    @Builder.Default
    @NonNull
    Double total = 20d;

    private static int VERSION = 1;

}
