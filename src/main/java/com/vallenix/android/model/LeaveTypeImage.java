/*
 * Ties each serialized leave type icon name to a drawable resource id and can map an id back to
 * its constant.
 */
package com.vallenix.android.model;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.vallenix.android.R;

/**
 * Leave type icon, mapped from its serialized name.
 */
public enum LeaveTypeImage {
    @SerializedName("customIcon")
    CUSTOM(R.drawable.ic_custom_star),
    @SerializedName("personalIcon")
    PERSONAL(R.drawable.ic_personal),
    @SerializedName("sickIcon")
    SICK(R.drawable.ic_sick_pill),
    @SerializedName("vacationIcon")
    VACATION(R.drawable.ic_vacation_palm_tree);

    int imageResource;

    LeaveTypeImage(int imageResourceId) {
        this.imageResource = imageResourceId;
    }

    /**
     * Searches all constants in declaration order and returns the first whose drawable id equals
     * the argument, or null when none matches, so callers must handle null.
     */
    public static LeaveTypeImage fromResourseId(int imageResource) {
        return Stream.of(values()).filter(
                (LeaveTypeImage image) -> image.getImageResource() == imageResource).
                findFirst().orElse(null);
    }

    public int getImageResource() {
        return imageResource;
    }
}
