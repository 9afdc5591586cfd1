package com.dalrerel.sdk.model;

import java.util.Locale;

/**
 * A minute-precise local date and time as the band reports it, formatted the way BongData.time
 * is stored and parsed ("yyyy-MM-dd HH:mm:ss"). The band counts years from 2000, so a year below
 * 100 is read as 2000 + year.
 */
public class DateObject {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /**
     * For example year 15, month 3, day 27, hour 9, minute 5 gives "2015-03-27 09:05:00".
     */
    public String getTime() {
        int fullYear = year < 100 ? 2000 + year : year;
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00", fullYear, month, day, hour, minute);
    }
}
