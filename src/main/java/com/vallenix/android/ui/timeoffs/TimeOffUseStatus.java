/*
 * Lists the time-off use states, each paired with a fixed integer returned by getInt and a text
 * label returned by toString in place of the constant name.
 */
package com.vallenix.android.ui.timeoffs;

public enum TimeOffUseStatus {
    USING(5, "using"),
    RESERVED(6, "reserved"),
    RECORDED(7, "recorded"),
    FUTURE_FY(9, "futureFY");

    private int timeOffStatusInt;
    private String timeOffStatusString;

    TimeOffUseStatus(int timeOffStatusInt, String timeOffStatusString) {
        this.timeOffStatusInt = timeOffStatusInt;
        this.timeOffStatusString = timeOffStatusString;
    }

    public int getInt() {
        return this.timeOffStatusInt;
    }

    public String toString() {
        return this.timeOffStatusString;
    }

}
