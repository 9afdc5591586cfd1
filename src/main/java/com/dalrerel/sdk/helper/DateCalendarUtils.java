package com.dalrerel.sdk.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具：指定时区的格式化、日期加减以及截断到日.
 */
public final class DateCalendarUtils {

    //强制转化为 中国时间
    private static TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+8");

    //日期类型，1001 表示半月
    private static final int[][] FIELD_GROUPS={{Calendar.MILLISECOND}, {Calendar.SECOND}, {Calendar.MINUTE}, {Calendar.HOUR_OF_DAY, Calendar.HOUR}, {Calendar.DATE, Calendar.DAY_OF_MONTH, Calendar.AM_PM}, {Calendar.MONTH, 1001}, {Calendar.YEAR}, {Calendar.ERA}};

    /**
     * 格式化Date类型
     * @param d   Date类型
     * @param format 格式化format
     * @return  格式化后的字符串
     */
    public static String formatDate(Date d,String format) {
        // Formats in GMT+8, while adding and truncating below use the device's default zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TIME_ZONE);
        return sdf.format(d);
    }


    /**
     * 在日期的基础上增加DAY
     *
     * @param date
     *            the date, not null
     * @param amount
     *            the amount to add, may be negative
     * @return the new {link Date} with the amount added
     */
    public static Date addDays(final Date date, final int amount) {
        return addField(date, Calendar.DATE, amount);
    }

    /**
     * 在日期的基础上增加MINUTE
     *
     * @param date
     *            the date, not null
     * @param amount
     *            the amount to add, may be negative
     * @return the new {link Date} with the amount added
     */
    public static Date addMinutes(final Date date, final int amount) {
        return addField(date, Calendar.MINUTE, amount);
    }

    /**
     * 在日期的基础上增加
     *
     * @param date
     *            the date, not null
     * @param calendarField
     *            the calendar field to add to
     * @param amount
     *            the amount to add, may be negative
     * @return the new {link Date} with the amount added
     * @throws IllegalArgumentException
     *             if the date is null
     */
    private static Date addField(final Date date, final int calendarField, final int amount) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // Calendar.add keeps the wall-clock time across daylight-saving changes, so an added day
        // is not always 24 hours.
        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(calendarField, amount);
        return c.getTime();
    }

    // Truncate
    //-----------------------------------------------------------------------
    /**
     * Truncates a date to the day, clearing hours, minutes, seconds and milliseconds.
     *
     * @param date  the date to work with, not null
     * @return the truncated date, never null
     * @throws IllegalArgumentException if the date is <code>null</code>
     */
    public static Date truncateDate(final Date date) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }

        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        truncate( c);
        return c.getTime();
    }


    /**
     * Returns a copy of the calendar truncated to the day, clearing hours,
     * minutes, seconds and milliseconds.
     *
     * @param date  the calendar to work with, not null
     * @return the truncated copy, never null
     * @throws IllegalArgumentException if the date is <code>null</code>
     */
    public static Calendar truncatedCopy(final Calendar date) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // Works on a clone, so the caller's calendar keeps its time.
        final Calendar truncated = (Calendar) date.clone();
        truncate(truncated);
        return truncated;
    }

    //-----------------------------------------------------------------------
    /**
     * Truncates the calendar in place to the day.
     *
     * @param gval  the calendar to work with
     */
    private static void truncate(final Calendar gval) {
        // Rejects years above 280,000,000 before the epoch-millis arithmetic below.
        if(gval.get(Calendar.YEAR)>280000000){
            throw new ArithmeticException("Calendar value too large for accurate calculations");
        }

        Date date = gval.getTime();
        // Milliseconds, seconds and minutes are removed by arithmetic on epoch millis, which
        // leaves only the hour to be cleared through a calendar field. Example: 09:45:30.250 drops
        // to 09:00:00.000.
        long millis = date.getTime()-gval.get(Calendar.MILLISECOND)-gval.get(Calendar.SECOND)*1000l-gval.get(Calendar.MINUTE)*60000l;
        if(date.getTime()!=millis){
            date.setTime(millis);
            gval.setTime(date);
        }

        // Groups are walked finest first. The loop stops at the group holding DATE, so only the
        // hour group is moved to its minimum here, giving 00:00:00.000 on the same day.
        for(int [] fieldArr:FIELD_GROUPS){
            //最精确的是日，后面的时间将被清零
            for(int truncateField:fieldArr){
                if(truncateField==Calendar.DATE){
                    return;
                }
            }

            int min  = gval.getActualMinimum(fieldArr[0]);
            int max = gval.getActualMaximum(fieldArr[0]);
            int trimVal = gval.get(fieldArr[0]) - min;

            if (trimVal != 0) {
                gval.set(fieldArr[0], gval.get(fieldArr[0]) - trimVal);
            }
        }

        // Reached only if no group holds DATE, which the table above never allows.
        throw new IllegalArgumentException("The field "+ Calendar.DATE +" is not supported");
    }
}
