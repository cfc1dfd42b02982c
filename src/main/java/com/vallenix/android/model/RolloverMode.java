/*
 * Two modes that Gson reads and writes as the strings "absolute" and "percentage".
 */
package com.vallenix.android.model;

import com.google.gson.annotations.SerializedName;

public enum  RolloverMode {
    @SerializedName("absolute") ABSOLUTE,
    @SerializedName("percentage") PERCENTAGE
}
