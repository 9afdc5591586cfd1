/*
 * Holds one band activity record: step, movement, walking, running, swimming, quiet and alert
 * counters, an amplitude, two flags, a time string and a numeric dataTime. getDataTimeBoth turns
 * either time source into one millisecond value, and getBongDate works out the day from time the
 * first time it is needed. copy, toString and toCSV each cover only a subset of the fields, so a
 * field added later has to be added to each of them by hand. getMockBongData builds a placeholder
 * record from a time alone.
 */
package com.dalrerel.bong.model;

import android.text.TextUtils;

import com.dalrerel.bong.util.DateUtils;
import com.litesuits.c.a.a.c_2;
import com.litesuits.c.a.a.g;
import com.litesuits.c.a.a.k;
import com.litesuits.c.a.a.l;
import com.litesuits.c.a.a.m;
import com.litesuits.c.a.a.o;

import java.text.ParseException;
import java.text.SimpleDateFormat;

@m(a = "bongcn") public class BongData extends BaseColorInfo {

    @c_2(a = "a") private int step;//当前步数
    @c_2(a = "b") private int move;//当前活动
    @c_2(a = "c") private int walk;//当前步行
    @c_2(a = "d") private int run;//当前跑步
    @c_2(a = "e") private int swim;//当前游泳
    @c_2(a = "f") private int quiet;//当前安静状态
    @c_2(a = "g") private int alert;//当前清醒状态
    @c_2(a = "h") private long amp;//运动幅度
    @c_2(a = "i") private int bongFlag;//数据标志位
    @c_2(a = "j") private int chargeFlag;//充电状态
    @c_2(a = "k")@o private String time;//数据时间
    /**
     * Marked AUTO_INCREMENT and never set by copy, so a copied record keeps id 0 until something
     * assigns it.
     */
    @c_2(a = "_id")@k(a = l.AUTO_INCREMENT) private long id;
    @g private int carlories;//消耗的卡路里
    @g private String bongType;//运动类型
    @g private String startTime;//运动开始时间
    @g private String stopTime;//运动结束时间
    @g private String sleepMode;//睡眠模式
    @g private String prediction;//算法分析结果
    @g private String bongDate;//当前手环数据对应的日期
    /**
     * Treated as epoch milliseconds by getDataTimeBoth; zero or a negative value counts as unset
     * there, so time is parsed instead.
     */
    @c_2(a = "m") private long dataTime;
    @g private int todaySleepIndex;//当前手环数据对应的睡眠指数
    @g private int sleepAllQuiet;//全天测试安静时长
    @c_2(a = "l") private int upload;//上传标志位

    public BongData() {
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * Only quiet, amp, time and dataTime are set; every other counter and both flags stay 0, so
     * callers must not read those as measured values.
     */
    public static BongData getMockBongData(String time, long dataTime) {
        BongData data = new BongData();
        data.quiet = 30;
        data.amp = -1;
        data.time = time;
        data.dataTime = dataTime;
        data.setAmp(-1);
        return data;
    }

    public long getId() {
        return id;
    }

    public long getDataTime() {
        return dataTime;
    }

    /**
     * Picks dataTime when it is positive; otherwise it parses time as local date and time to epoch
     * milliseconds. It returns 0 when dataTime is not positive and time is null, empty or not in
     * the expected pattern. Example: dataTime 5000 returns 5000 whatever time holds.
     */
    public long getDataTimeBoth(){
        long temp = 0;

        // SimpleDateFormat is not thread-safe, so a new instance per call keeps concurrent callers
        // from sharing parser state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (dataTime > 0) {
                temp = dataTime;
            } else {
                if (!TextUtils.isEmpty(time)) {
                    temp = format.parse(time).getTime();
                }
            }
        } catch (ParseException e) {

        }

        return temp;
    }

    @Override public String toString() {
        return "BongData{"
                + "id="
                + id
                + ", step="
                + step
                + ", move="
                + move
                + ", walk="
                + walk
                + ", run="
                + run
                + ", swim="
                + swim
                + ", quiet="
                + quiet
                + ", alert="
                + alert
                + ", bongFlag="
                + bongFlag
                + ", chargeFlag="
                + chargeFlag
                + ", amp="
                + amp
                + ", time='"
                + time
                + '\''
                + '}';
    }

    /**
     * Column order is time, id, step, quiet, alert, move, walk, run, swim, bongFlag, chargeFlag,
     * amp, with a trailing comma. This order differs from the field order, so anything reading
     * these lines depends on it. A null time is written as the text null.
     */
    public String toCSV() {
        return time
                + ","
                + id
                + ","
                + step
                + ","
                + quiet
                + ","
                + alert
                + ","
                + move
                + ","
                + walk
                + ","
                + run
                + ","
                + swim
                + ","
                + bongFlag
                + ","
                + chargeFlag
                + ","
                + amp
                + ",";
    }

    /**
     * Copies only the ten counter, amplitude and flag values. id, time, dataTime, upload and the
     * remaining fields keep their defaults, so callers must set the time on the copy themselves.
     */
    public BongData copy() {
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
     * Does not read or change this record; it fills a DateObject with the parts and returns that
     * object's getTime() text.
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

    public int getCarlories() {
        return carlories;
    }

    public void setCarlories(int carlories) {
        this.carlories = carlories;
    }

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
     * Derives the day from time once and caches it. A later setTime does not refresh it unless
     * setBongDate(null) clears the cache first. While time is null the result stays null.
     */
    public String getBongDate() {
        if (null == bongDate && null != time) {
            bongDate = DateUtils.getDateString(time);
        }
        return bongDate;
    }

    public void setBongDate(String bongDate) {
        this.bongDate = bongDate;
    }

    public int getTodaySleepIndex() {
        return todaySleepIndex;
    }

    public void setTodaySleepIndex(int todaySleepIndex) {
        this.todaySleepIndex = todaySleepIndex;
    }

    public int getSleepAllQuiet() {
        return sleepAllQuiet;
    }

    public void setSleepAllQuiet(int sleepAllQuiet) {
        this.sleepAllQuiet = sleepAllQuiet;
    }
}
