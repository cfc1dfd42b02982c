/*
 * Kinds of job, which Gson reads and writes as "P" and "B".
 */
package com.vallenix.android.model;

import com.google.gson.annotations.SerializedName;

public enum JobType {
    @SerializedName(value = "P")
    PERSONAL,
    @SerializedName(value = "B")
    BUSINESS
}
