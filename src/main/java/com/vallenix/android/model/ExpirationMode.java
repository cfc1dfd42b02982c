/*
 * Two ways an expiration can be set; Gson reads and writes them as "fiscalYear" and "date".
 */
package com.vallenix.android.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public enum ExpirationMode {
    @SerializedName("fiscalYear")
    FISCAL_YEAR,
    @SerializedName("date")
    DATE
}
