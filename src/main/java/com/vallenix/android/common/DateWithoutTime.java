/*
 * Holds midnight of its day in the default time zone, because every setTime call, including the
 * calls made by the constructors, truncates the time to the start of the day.
 */
package com.vallenix.android.common;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class DateWithoutTime extends Date {
    public DateWithoutTime() {
        super();
        this.setTime(getTime());
    }

    public DateWithoutTime(long date) {
        this.setTime(date);
    }

    public DateWithoutTime(Date baseDate) {
        // A null base date falls back to midnight of the current day.
        if (baseDate == null) {
            this.setTime(getTime());
            return;
        }

        this.setTime(baseDate.getTime());
    }

    @Override
    public void setTime(long time) {
        // Example: a time of 14:35 on some day becomes 00:00 on that same day.
        super.setTime(DateUtils.truncate(new Date(time), Calendar.DATE).getTime());
    }
}
