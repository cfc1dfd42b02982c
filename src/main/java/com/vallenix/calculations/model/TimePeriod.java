/*
 * Lists the units and schedules a time value can take, each read and written by Gson under a
 * lowercase name, for example DAY as days and HOUR as hours.
 */
package com.vallenix.calculations.model;

import com.google.gson.annotations.SerializedName;

public enum TimePeriod {
    @SerializedName("beginning_of_month")
    BEGINNING_OF_MONTH,
    @SerializedName("bimonthly_1st_15th")
    BIMONTHLY_1ST_15TH,
    @SerializedName("days")
    DAY,
    @SerializedName("do_not_accrue")
    DO_NOT_ACCRUE,
    @SerializedName("end_of_month")
    END_OF_MONTH,
    @SerializedName("hours")
    HOUR,
    @SerializedName("weeks")
    WEEK,
    @SerializedName("months")
    MONTH,
    @SerializedName("years")
    YEAR;
}
