/*
 * Says whether a rollover amount is absolute or a percentage; Gson uses the lowercase names.
 */
package com.vallenix.calculations.model;

import com.google.gson.annotations.SerializedName;

public enum RolloverMode {
    @SerializedName("absolute")
    ABSOLUTE,
    @SerializedName("percentage")
    PERCENTAGE
}
