package com.vallenix.android.helper;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.vallenix.android.TimeOffApplication;

public class ColorHelper {
    /**
     * The color resource as "#RRGGBB" (alpha dropped), for use in HTML.
     */
    public static String getResourceColorHexString(@ColorRes int colorResId) {
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(TimeOffApplication.getContext(), colorResId));
    }
}
