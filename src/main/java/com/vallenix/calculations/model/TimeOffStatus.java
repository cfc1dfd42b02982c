/*
 * Lists the approval states of a time-off entry; Gson and toString both use the lowercase names.
 */
package com.vallenix.calculations.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public enum TimeOffStatus {
    @SerializedName("approved")
    APPROVED,
    @SerializedName("pending")
    PENDING,
    @SerializedName("denied")
    DENIED;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
