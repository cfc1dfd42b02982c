/*
 * Maps integer activity result codes to named constants. It pairs the platform's OK and CANCELED
 * codes with extra negative error codes and a deleted code. fromInteger looks up a constant by its
 * code and throws with a localized message when none matches.
 */
package com.vallenix.android.ui.accruals.common;

import android.app.Activity;
import android.content.Context;

import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

import java.util.Locale;

/**
 * Used to identify results from activity results. RESULT_CANCELED and RESULT_OK are already
 * used from {@link android.app.Activity#RESULT_CANCELED} and {@link android.app.Activity#RESULT_OK}
 */
public enum ActivityResult {

    RESULT_ERROR(-5), RESULT_DATABASE_ERROR(-4), RESULT_SERVICE_ERROR(-3),
    RESULT_OK(Activity.RESULT_OK), RESULT_CANCELED(Activity.RESULT_CANCELED), RESULT_DELETED(2);

    private final int resultCode;

    ActivityResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals keyInt;
     * the six codes are distinct, so at most one matches. For example, 2 gives RESULT_DELETED,
     * while 7 matches nothing and throws IllegalArgumentException. Building that message reads two
     * strings through the application context.
     */
    public static ActivityResult fromInteger(int keyInt) {
        ActivityResult result = Stream.of(values()).filter(value -> value.getResultCode() == keyInt).findFirst().orElse(null);
        if (Objects.equals(result, null)) {
            final Context context = TimeOffApplication.getContext();
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "%s%d %s", context.getString(R.string.activity_result_with_value), keyInt, context.getString(R.string.not_found)));
        }
        return result;
    }
}
