/*
 * Converts between dp and pixels using the application context's display density. For example,
 * 10dp at density 1.5 gives 15px; dpToPxInt truncates, so 10.5dp gives 15 rather than 15.75.
 */
package com.vallenix.android.helper;

import android.util.DisplayMetrics;

import com.vallenix.android.TimeOffApplication;

public class MetricsHelper {
    public static float dpToPx(float dp) {
        return (dp * TimeOffApplication.getContext().getResources().getDisplayMetrics().density);
    }

    public static int dpToPxInt(float dp) {
        return (int) (dp * TimeOffApplication.getContext().getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(float px) {
        final DisplayMetrics displayMetrics = TimeOffApplication.getContext().getResources().getDisplayMetrics();
        return px / displayMetrics.density;
    }
}
