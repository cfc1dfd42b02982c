package com.vallenix.android.helper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The calculator's DateHelper (shared formats, date arithmetic) plus the app's display formats,
 * which follow the device locale.
 */
public class DateHelper extends com.vallenix.calculations.helper.DateHelper {
    public static final DateFormat DATE_DEVICE_FORMAT = DateFormat.getDateInstance(DateFormat.SHORT);
    public static final DateFormat DATE_FULL_DATE = DateFormat.getDateInstance(DateFormat.FULL);

    public static String getDateDeviceFormat(Date date) {
        return DATE_DEVICE_FORMAT.format(date);
    }

    public static String getTimeAndDateDeviceFormat(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
    }

    /**
     * Month name, day and year, e.g. "April 1, 2024".
     */
    public static SimpleDateFormat getJobInfoSimpleDateFormat() {
        return new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
    }

    /**
     * The field (a Calendar constant such as Calendar.YEAR) of the date.
     */
    public static int getDateComponent(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * A copy of the day moved by the number of weekdays (backwards when negative); Saturdays and
     * Sundays are stepped over, so Friday plus 1 is Monday.
     */
    public static Calendar addBusinessDays(Calendar start, int days) {
        Calendar day = (Calendar) start.clone();
        int step = days < 0 ? -1 : 1;
        for (int left = Math.abs(days); left > 0; ) {
            day.add(Calendar.DATE, step);
            if (!dayIsInWeekend(day)) {
                left--;
            }
        }
        return day;
    }

    public static boolean dayIsInWeekend(Calendar day) {
        int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    public static boolean areInSameMonth(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }
}
