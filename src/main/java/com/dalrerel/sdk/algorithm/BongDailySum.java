package com.dalrerel.sdk.algorithm;

import com.dalrerel.sdk.model.BaseModel;

/**
 * Holds a day's totals for sleep, activity, calories, distance, steps and weight; isFinish treats
 * only finishFlag 1 as finished.
 */
public class BongDailySum extends BaseModel {
	public int finishFlag;
	public int userId;
	public long date;
	public int sleepNum;
	public int sleepTimes;
	public int dsNum;
	public int lsNum;
	public int stillTime;
	public int activityMinutes;
	public double calories;
	public double distance;
	public int step;
	public double weight;
	public int actPoint;

	public boolean isFinish() {
		return (finishFlag == 1);
	}

}
