/*
 * Lists the two expiration modes under the names Gson uses in JSON.
 */
package com.vallenix.calculations.model;

import com.google.gson.annotations.SerializedName;

public enum ExpirationMode {

    @SerializedName("fiscalYear")
    FISCAL_YEAR,

    @SerializedName("date")
    DATE

}
