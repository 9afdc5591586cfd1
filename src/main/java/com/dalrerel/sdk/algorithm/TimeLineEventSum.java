/*
 * Plain holder of summed metrics and counters with a date and user id. isFinish treats only
 * finishFlag 1 as finished.
 */
package com.dalrerel.sdk.algorithm;

import com.dalrerel.sdk.model.BaseModel;

public class TimeLineEventSum extends BaseModel {
    public long date;
    public double calories;
    public double distance;
    public int step;
    public double weight;
    public int sleepNum;
    public int sleepTimes;
    public int lsNum;
    public int dsNum;
    public int stillTime;
    public int userId;
    public int finishFlag;
    public int actPoint;
    /**
     * Protected, with no getter in this class.
     */
    protected int activityMinutes;

    public boolean isFinish() {
        if (finishFlag == 1) {
            return true;
        }
        return false;
    }
}
