/*
 * Maps a boolean to the letters "N" and "Y" that Gson reads and writes through the SerializedName
 * annotations; fromBoolean and toBoolean convert each way.
 */
package com.vallenix.android.model.service.commons;

import com.google.gson.annotations.SerializedName;

public enum BooleanString {
    /*
     * letter true/false values.
     *
     */
    @SerializedName("N")
    FALSE(false),

    @SerializedName("Y")
    TRUE(true);

    /*
     * mapped value.
     *
     */
    private final boolean value;

    /*
     * enum constructor.
     *
     */
    private BooleanString(final boolean value) {
        this.value = value;
    }

    /*
     * factory.
     *
     */
    public static BooleanString fromBoolean(final boolean cond) {
        // For example, fromBoolean(false) gives FALSE, which Gson writes as "N".
        return cond ? BooleanString.TRUE : BooleanString.FALSE;
    }

    /*
     * mapped value.
     *
     */
    public boolean toBoolean() {
        return this.value;
    }
}
