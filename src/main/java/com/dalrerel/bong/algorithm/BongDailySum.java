/*
 * Plain daily totals record whose public fields are filled and read elsewhere; isFinish is true
 * only when finishFlag equals 1.
 */
package com.dalrerel.bong.algorithm;

import com.dalrerel.bong.model.BaseModel;

public class BongDailySum extends BaseModel{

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
	public int activityMinutes;
	public int stillTime;

	public boolean isFinish(){
		return this.finishFlag == 1;
	}
}
