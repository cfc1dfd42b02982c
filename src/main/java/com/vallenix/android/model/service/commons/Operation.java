/*
 * Holds the sync operations, which Gson writes as "D" for delete and "M" for merge.
 */
package com.vallenix.android.model.service.commons;

import com.google.gson.annotations.SerializedName;

public enum Operation
{
    @SerializedName("D")
    DELETE,

    @SerializedName("M")
    MERGE
}
