package com.vallenix.calculations.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date arithmetic for the accrual rules. Dates are taken by calendar day in the default time zone.
 * The counts of 1sts, 15ths and month ends include both end days; countWorkingDays leaves out the
 * last one.
 */
public class DateHelper {
    public static final SimpleDateFormat DATE_ISO_8601_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    public static final SimpleDateFormat DATE_SIMPLE_FORMAT_YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final int BEGINNING_OF_MONTH = 0;
    private static final int FIRST_AND_15TH = 1;
    private static final int END_OF_MONTH = 2;

    static {
        DATE_ISO_8601_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static Date addDaysToDate(Date date, int days) {
        return DateUtils.addDays(date, days);
    }

    public static Date addYearsMonthsToDate(Date date, int years, int months) {
        return DateUtils.addMonths(date, years * 12 + months);
    }

    /**
     * Days from startDate up to, not including, endDate; Saturdays and Sundays count only when
     * weekends are worked.
     */
    public static int countWorkingDays(Date startDate, Date endDate, boolean workWeekends) {
        Calendar day = getDay(startDate);
        int count = 0;
        for (int i = dayDifferenceBetweenDates(startDate, endDate); i > 0; i--) {
            int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
            if (workWeekends || (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY)) {
                count++;
            }
            day.add(Calendar.DATE, 1);
        }
        return count;
    }

    public static boolean isNotFirstDayOfMonth(Date date) {
        return getDay(date).get(Calendar.DAY_OF_MONTH) != 1;
    }

    /**
     * Share of the date's month left before the next 1st, the date included: 10 January gives 22/31.
     */
    public static double getPartialAccruedToBeginningOfMonth(Date date) {
        return advanceCalendarToNextMonthAndReturnDaysItTook(date) / (double) getDay(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getAmountOfBeginningOfMonthsBetweenDates(Date startDate, Date endDate) {
        return countDaysBetween(startDate, endDate, BEGINNING_OF_MONTH);
    }

    /**
     * Share of the half month (1st-14th, or 15th-last) left before the next 1st or 15th: 10 January
     * gives 5/14, 20 January 12/17; a 1st or 15th gives 0.
     */
    public static double getPartialAccruedTo1stOr15th(Date date) {
        Calendar day = getDay(date);
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        if (dayOfMonth <= 15) {
            return dayOfMonth == 1 ? 0 : (15 - dayOfMonth) / 14.0;
        }
        return advanceCalendarToNextMonthAndReturnDaysItTook(date) / (double) (day.getActualMaximum(Calendar.DAY_OF_MONTH) - 14);
    }

    public static int getAmountOf1stAnd15thBetweenDates(Date startDate, Date endDate) {
        return countDaysBetween(startDate, endDate, FIRST_AND_15TH);
    }

    public static int getAmountOfEndOfMonthsBetweenDates(Date startDate, Date endDate) {
        return countDaysBetween(startDate, endDate, END_OF_MONTH);
    }

    /**
     * Calendar days from startDate to endDate, negative when endDate comes first.
     */
    public static int dayDifferenceBetweenDates(Date startDate, Date endDate) {
        return (int) (dayNumber(endDate) - dayNumber(startDate));
    }

    public static boolean areSameDayAndMonth(Date date1, Date date2) {
        Calendar day1 = getDay(date1);
        Calendar day2 = getDay(date2);
        return day1.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH) && day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH);
    }

    /**
     * Whole months from startDate to endDate, negative when endDate comes first: 15 January to 14
     * March gives 1, 31 January to 28 February 1.
     */
    public static int getMonthDifferenceBetweenDates(Date startDate, Date endDate) {
        Calendar start = getDay(startDate);
        Calendar end = getDay(endDate);
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        int overshoot = dayDifferenceBetweenDates(endDate, addYearsMonthsToDate(start.getTime(), 0, months));
        if (months > 0 && overshoot > 0) {
            months--;
        } else if (months < 0 && overshoot < 0) {
            months++;
        }
        return months;
    }

    /**
     * The 1st of the month that lies the given number of months after the date's month.
     */
    public static Date getStartOfMonthAfterXMonths(Date date, int months) {
        return DateUtils.addMonths(DateUtils.truncate(date, Calendar.MONTH), months);
    }

    /**
     * Days from the date to the next 1st; 0 when the date is a 1st.
     */
    public static int advanceCalendarToNextMonthAndReturnDaysItTook(Date date) {
        Calendar day = getDay(date);
        int days = 0;
        while (day.get(Calendar.DAY_OF_MONTH) != 1) {
            day.add(Calendar.DATE, 1);
            days++;
        }
        return days;
    }

    /**
     * Share of a month of daysInMonth days that the days make up, e.g. 14 of 28 gives 0.5.
     */
    public static double getPartialToMonth(int days, int daysInMonth) {
        return days / (double) daysInMonth;
    }

    public static Date getDateWithFirstSecond(Date date) {
        return getDay(date).getTime();
    }

    public static Date getStartOfNextMonth(Date date) {
        return getStartOfMonthAfterXMonths(date, 1);
    }

    private static Calendar getDay(Date date) {
        return DateUtils.truncate(DateUtils.toCalendar(date), Calendar.DATE);
    }

    /**
     * Days since 1 January 1970 of the date's calendar day, unaffected by daylight saving.
     */
    private static long dayNumber(Date date) {
        Calendar day = getDay(date);
        return (day.getTimeInMillis() + day.get(Calendar.ZONE_OFFSET) + day.get(Calendar.DST_OFFSET)) / DateUtils.MILLIS_PER_DAY;
    }

    /**
     * Days of the kind (1sts, 1sts and 15ths, or last days of a month) from startDate to endDate,
     * both included.
     */
    private static int countDaysBetween(Date startDate, Date endDate, int kind) {
        if (dayDifferenceBetweenDates(startDate, endDate) < 0) {
            return 0;
        }
        return daysUpTo(endDate, kind) - daysUpTo(addDaysToDate(startDate, -1), kind);
    }

    /**
     * Days of the kind from a fixed origin up to the date, the date included.
     */
    private static int daysUpTo(Date date, int kind) {
        Calendar day = getDay(date);
        int months = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        switch (kind) {
            case FIRST_AND_15TH:
                return 2 * months + (dayOfMonth >= 15 ? 2 : 1);
            case END_OF_MONTH:
                return months + (dayOfMonth == day.getActualMaximum(Calendar.DAY_OF_MONTH) ? 1 : 0);
            default:
                return months + 1;
        }
    }
}
