/*
 * Pairs each request kind with an integer request code equal to its declaration position, so
 * reordering the constants changes every code.
 */
package com.vallenix.android.ui.common;

public enum ActivityRequest {
    FEEDBACK_SUPPORT,
    FORM_ACCRUAL,
    FORM_LEAVE_TYPE,
    GET_DATE,
    LEAVE_TYPE_INFORMATION,
    SIGN,
    UNKNOWN;

    public int requestCode() {
        return this.ordinal();
    }

    public static ActivityRequest fromRequestCode(int requestCode) {
        // Code 3 gives GET_DATE, and codes 7 and up give UNKNOWN.
        if (requestCode < ActivityRequest.values().length)
            return ActivityRequest.values()[requestCode];
        else
            return ActivityRequest.UNKNOWN;
    }
}
