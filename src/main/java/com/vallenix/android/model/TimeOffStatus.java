/*
 * Lists the states a time-off request can be in, each mapped to a JSON value and a display color.
 */
package com.vallenix.android.model;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

public enum TimeOffStatus {
    @SerializedName("approved")
    APPROVED(R.color.green),
    @SerializedName("canceled")
    CANCELED(R.color.orange60),
    @SerializedName("denied")
    DENIED(R.color.orange60),
    @SerializedName("pending")
    PENDING(R.color.appTeal80);

    private int color;

    TimeOffStatus(int theColor) {
        // The color is resolved from application resources when the enum first loads, so the
        // application context must already exist by then.
        this.color = TimeOffApplication.getContext().getResources().getColor(theColor);
    }

    public int getColor(){
        return color;
    }

    @Override
    public String toString() {
        // The lowercase text matches the JSON names; for example, APPROVED gives "approved".
        return this.name().toLowerCase(Locale.ROOT);
    }

}
