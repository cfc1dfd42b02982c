/*
 * Maps a boolean to the numeric strings "0" and "1" that Gson reads and writes through the
 * SerializedName annotations; fromBoolean and toBoolean convert each way.
 */
package com.vallenix.android.model.service.commons;

import com.google.gson.annotations.SerializedName;

public enum BooleanInt
{
    /*
     * numeric true/false values.
     *
     */
    @SerializedName("0")
    FALSE(false),

    @SerializedName("1")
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
    BooleanInt(final boolean value)
    {
        this.value = value;
    }

    /*
     * factory.
     *
     */
    public static BooleanInt fromBoolean(final boolean cond)
    {
        // For example, fromBoolean(true) gives TRUE, which Gson writes as "1".
        return cond ? BooleanInt.TRUE : BooleanInt.FALSE;
    }

    /*
     * mapped value.
     *
     */
    public boolean toBoolean()
    {
        return value;
    }
}
