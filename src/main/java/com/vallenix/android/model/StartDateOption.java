/*
 * Lists the ways a start date can be chosen. Gson maps each constant to its JSON name, and each
 * title is loaded from a string resource when the enum class initializes, so the application
 * context must exist by then. fromString maps a display title back to its constant.
 */
package com.vallenix.android.model;

import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

import lombok.NonNull;

import org.parceler.Parcel;

@Parcel
public enum StartDateOption {
    @SerializedName("fiscal_year")FISCAL_YEAR(TimeOffApplication.getContext().getString(R.string.accrual_year)),
    @SerializedName("leave_benefit_start_date")LEAVE_BENEFITS_START_DATE(TimeOffApplication.getContext().getString(R.string.leave_benefits_start_date));

    @NonNull
    private final String title;

    StartDateOption(@NonNull final String title) {
        this.title = title;
    }

    /**
     * Lower-cases both sides with the default locale and returns the first constant whose title
     * matches. A null title, or one that matches nothing, returns null.
     */
    public static StartDateOption fromString(String title) {
        String textTitle = (title == null ? null : title.toLowerCase());
        return Stream.of(StartDateOption.values())
                .filter(startDate -> Objects.equals(textTitle, startDate.getTitle().toLowerCase()))
                .findFirst()
                .orElse(null);
    }

    public String getTitle() {
        return this.title;
    }
}
