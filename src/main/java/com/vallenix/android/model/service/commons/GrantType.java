/*
 * Holds the two grant types, which Gson writes as "password" and "refresh_token".
 */
package com.vallenix.android.model.service.commons;

import com.google.gson.annotations.SerializedName;

public enum GrantType {
    @SerializedName("password")
    PASSWORD,

    @SerializedName("refresh_token")
    REFRESH_TOKEN;
}
