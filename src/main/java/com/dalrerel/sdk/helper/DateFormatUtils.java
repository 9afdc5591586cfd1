/*
 * Parses and formats dates in a fixed GMT+8 zone, whatever the device zone is. Each call builds
 * its own SimpleDateFormat, which is not thread-safe, so no formatter is shared between threads.
 * Parse failures are caught and logged: the parse methods then return null, and toDayString
 * returns its input unchanged.
 */
package com.dalrerel.sdk.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtils {
    private static final String TAG = DateFormatUtils.class.getSimpleName();
    // 强制转化为 中国时间
    private static TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+8");

    /**
     * Returns a fresh formatter pinned to GMT+8 for callers that format or parse many values.
     */
    public static SimpleDateFormat createFormat(String pattern) {
        SimpleDateFormat ft = new SimpleDateFormat(pattern);
        ft.setTimeZone(TIME_ZONE);
        return ft;
    }

    /**
     * parse yyyyMMdd date.
     */
    public static Date parseDay(String datetime) {
        // Yields midnight in GMT+8: "20141212" parses to 2014-12-12 00:00 GMT+8, which is
        // 2014-12-11 16:00 UTC.
        return parseWithZone(datetime, TIME_ZONE);
    }

    private static Date parseWithZone(String datetime, TimeZone tz) {
        Date date = null;
        try {
            SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd");
            ft.setTimeZone(tz);
            date = ft.parse(datetime);
        } catch (Throwable t) {
            com.litesuits.android.b.a_2.e(TAG, t.toString());
        }
        return date;
    }

    /**
     * parse time with the given pattern.
     */
    public static Date parseWithPattern(String datetime, String httpTimePattern) {
        // Both the pattern and the text come from the caller, and a mismatch gives null, not an
        // exception.
        return parseWithPatternAndZone(datetime, httpTimePattern, TIME_ZONE);
    }

    private static Date parseWithPatternAndZone(String datetime, String httpTimePattern, TimeZone tz) {
        Date date = null;
        try {
            SimpleDateFormat ft = new SimpleDateFormat(httpTimePattern);
            ft.setTimeZone(tz);
            date = ft.parse(datetime);
        } catch (Throwable t) {
            com.litesuits.android.b.a_2.e(TAG, t.toString());
        }
        return date;
    }

    /**
     * "2014-12-12 00:00:00" --> "2014-12-12" yyyy-MM-dd
     */
    public static String toDayString(String dateString) {
        String day = dateString;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TIME_ZONE);
            Date date = format.parse(dateString);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            format2.setTimeZone(TIME_ZONE);
            day = format2.format(date);
        } catch (Throwable t) {
            com.litesuits.android.b.a_2.e(TAG, t.toString());
        }
        return day;
    }


    /**
     * Shows epoch millis in GMT+8, so 0 gives "1970-01-01 08:00:00".
     */
    public static String formatDateTime(long value) {
        Date date = new Date(value);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TIME_ZONE);
        return format.format(date);
    }

    /**
     * Takes the day of the instant in GMT+8, so 16:00 UTC or later falls on the next day.
     */
    public static String formatDay(long value) {
        Date date = new Date(value);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TIME_ZONE);
        return format.format(date);
    }

    /**
     * Check are two date same day.
     *
     * @param date1 the first date
     * @param date2 the second date
     * @return true if the date2 is same day with date1, false otherwise
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Unlike the rest of this class, these calendars use the default time zone, so two
        // instants can share a day here yet differ under formatDay. Era, year and day of year must
        // all match.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }
}
