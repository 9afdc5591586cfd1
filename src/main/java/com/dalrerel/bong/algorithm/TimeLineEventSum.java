/*
 * Daily totals record with the same fields as BongDailySum, except that activityMinutes is
 * protected; isFinish is true only when finishFlag equals 1.
 */
package com.dalrerel.bong.algorithm;

import com.dalrerel.bong.model.BaseModel;

public class TimeLineEventSum extends BaseModel{

	public long date;
	public int finishFlag;
	public int dsNum;
	public int lsNum;
	public int sleepNum;
	public int sleepTimes;
	public int userId;
	public double distance;
	public int step;
	public double calories;
	public int actPoint;
	public double weight;
	protected int activityMinutes;
	public int stillTime;

	public boolean isFinish(){
		return this.finishFlag == 1;
	}
}
