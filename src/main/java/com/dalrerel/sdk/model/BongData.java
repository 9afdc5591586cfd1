/*
 * Holds one record of band activity: step, move, walk, run and swim counters, quiet and alert
 * values, an amp reading, band and charge flags, and its time both as yyyy-MM-dd HH:mm:ss text and
 * as epoch milliseconds. getDataTimeBoth and getBongDate derive a time or a day from whichever
 * time form is set. toCSV, copy and getMockBongData build flat text, partial copies and
 * placeholder records from the same fields.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

import com.dalrerel.sdk.helper.DateFormatUtils;
import com.litesuits.b.a.a.c_2;
import com.litesuits.b.a.a.f;
import com.litesuits.b.a.a.i;
import com.litesuits.b.a.a.j;
import com.litesuits.b.a.a.l;

import java.text.ParseException;
import java.text.SimpleDateFormat;

@j(a = "bongcn")
public class BongData extends BaseModel2 {
    @c_2(a = "a")
    private int step;

    @c_2(a = "b")
    private int move;

    @c_2(a = "c")
    private int walk;

    @c_2(a = "d")
    private int run;

    @c_2(a = "e")
    private int swim;

    @c_2(a = "f")
    private int quiet;

    @c_2(a = "g")
    private int alert;

    @c_2(a = "h")
    private long amp;

    @c_2(a = "i")
    private int bongFlag;

    @c_2(a = "j")
    private int chargeFlag;

    @c_2(a = "m")
    private long dataTime;

    @c_2(a = "k")
    @l
    private String time;

    @c_2(a = "_id")
    @i(a = i.a_2.AUTO_INCREMENT)
    private long id;


    /**
     * Starts at 0 on every new record, and setUpload is the only method in this class that changes
     * it.
     */
    @c_2(a = "l")
    private int upload = 0;

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public long getId() {
        return id;
    }

    public long getDataTime() {
        return dataTime;
    }

    /**
     * Prefers dataTime when it is positive. Otherwise it parses time in the default time zone, and
     * it returns 0 when neither is set or the text does not match the pattern. The formatter is
     * local to each call, so concurrent calls share no SimpleDateFormat, which is not thread-safe.
     */
    public long getDataTimeBoth() {
        long date = 0;
        SimpleDateFormat simpleDateFormat
                = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (dataTime > 0) {
                date = dataTime;
            } else if (!TextUtils.isEmpty(time)) {
                date = simpleDateFormat.parse(time).getTime();
            }
        } catch (ParseException e) {

        }
        return date;
    }


    @Override
    public String toString() {
        // Omits dataTime, upload, prediction and the other accessor-only fields. time is quoted
        // and prints as null when unset.
        return "BongData{" +
                "id=" + id +
                ", step=" + step +
                ", move=" + move +
                ", walk=" + walk +
                ", run=" + run +
                ", swim=" + swim +
                ", quiet=" + quiet +
                ", alert=" + alert +
                ", bongFlag=" + bongFlag +
                ", chargeFlag=" + chargeFlag +
                ", amp=" + amp +
                ", time='" + time + '\'' +
                '}';
    }

    /**
     * Emits twelve values in the order time, id, step, quiet, alert, move, walk, run, swim,
     * bongFlag, chargeFlag, amp, each followed by a comma, so the line ends with a trailing comma.
     * A null time is written as the text null. This column order differs from toString, so
     * anything reading the output must follow this order.
     */
    public String toCSV() {
        StringBuilder sb = new StringBuilder();
        sb.append(time)
                .append(",")
                .append(this.id)
                .append(",")
                .append(this.step)
                .append(",")
                .append(this.quiet)
                .append(",")
                .append(this.alert)
                .append(",")
                .append(this.move)
                .append(",")
                .append(this.walk)
                .append(",")
                .append(this.run)
                .append(",")
                .append(this.swim)
                .append(",")
                .append(this.bongFlag)
                .append(",")
                .append(this.chargeFlag)
                .append(",")
                .append(this.amp)
                .append(",");

        return sb.toString();
    }

    /**
     * Builds a placeholder for a slot with no band data: quiet is 30, amp is -1, and every other
     * counter and flag stays 0. Both time forms are set from the arguments, so both time lookups
     * have a source.
     */
    public static BongData getMockBongData(String time, long dataTime) {
        BongData data = new BongData();
        data.setQuiet(30);
        data.setAmp(-1);
        data.setTime(time);
        data.setDataTime(dataTime);
        return data;
    }

    /**
     * Copies only the ten counters and flags. id, time, dataTime, upload and fields such as
     * prediction and bongDate stay at their defaults, so the copy has no time until the caller
     * sets one.
     */
    public  BongData copy(){
      BongData data = new BongData();
        data.setStep(getStep());
        data.setQuiet(getQuiet());
        data.setAlert(getAlert());
        data.setMove(getMove());
        data.setRun(getRun());
        data.setWalk(getWalk());
        data.setSwim(getSwim());
        data.setAmp(getAmp());
        data.setBongFlag(getBongFlag());
        data.setChargeFlag(getChargeFlag());
        return data;
    }

    /**
     * Uses only its arguments and never reads or changes this record. The text comes from
     * DateObject.getTime after the five parts are set.
     */
    public String parseTimeToString(int year, int month, int day, int hour, int minute) {
        DateObject object = new DateObject();
        object.setYear(year);
        object.setMonth(month);
        object.setDay(day);
        object.setHour(hour);
        object.setMinute(minute);
        return object.getTime();
    }

    public String getPrediction() {
        return prediction;
    }

    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }

    @f
    private String prediction;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode(String sleepMode) {
        this.sleepMode = sleepMode;
    }

    @f
    private String sleepMode;

    public int getCarlories() {
        return carlories;
    }

    public void setCarlories(int carlories) {
        this.carlories = carlories;
    }

    @f
    private int carlories;
    @f
    private String stopTime;

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @f
    private String startTime;
    @f
    private String bongType;

    public String getBongType() {
        return bongType;
    }

    public void setBongType(String bongType) {
        this.bongType = bongType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getSwim() {
        return swim;
    }

    public void setSwim(int swim) {
        this.swim = swim;
    }

    public int getBongFlag() {
        return bongFlag;
    }

    public void setBongFlag(int bongFlag) {
        this.bongFlag = bongFlag;
    }

    public int getQuiet() {
        return quiet;
    }

    public void setQuiet(int quiet) {
        this.quiet = quiet;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public int getChargeFlag() {
        return chargeFlag;
    }

    public void setChargeFlag(int chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    public long getAmp() {
        return amp;
    }

    public void setAmp(long amp) {
        this.amp = amp;
    }

    /**
     * Derives the day string from time on the first call and caches it in bongDate. A value
     * already present, whether cached or set through setBongDate, is returned as is even if time
     * changes later. The result is null while both are null.
     */
    public String getBongDate() {
        if (bongDate == null && !(time == null)) {
            bongDate = DateFormatUtils.toDayString(time);
        }
        return bongDate;
    }

    public void setBongDate(String bongDate) {
        this.bongDate = bongDate;
    }

    @f
    private String bongDate;

    @f
    private int todaySleepIndex;

    public int getTodaySleepIndex() {
        return todaySleepIndex;
    }

    public void setTodaySleepIndex(int todaySleepIndex) {
        this.todaySleepIndex = todaySleepIndex;
    }

    @f
    private int sleepAllQuiet;

    public int getSleepAllQuiet() {
        return sleepAllQuiet;
    }

    public void setSleepAllQuiet(int sleepAllQuiet) {
        this.sleepAllQuiet = sleepAllQuiet;
    }
}
