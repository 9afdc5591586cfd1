/*
 * Combines a day's summary totals with its ordered sessions: the day's start and end come from the
 * first block of the first session and the last block of the last session, while the other getters
 * read from the summary.
 */
package com.dalrerel.sdk.algorithm;

import com.dalrerel.sdk.model.BaseModel;
import com.litesuits.common.a.b_2;

import java.util.ArrayList;
import java.util.Date;

public class BongDaily extends BaseModel {

	public BongDailySum bongDailySum;
	public ArrayList<BongDailySession> bongDaySessionList;

	public Date getStartTime() {
		// Needs at least one session, and a first session with at least one block; otherwise get
		// throws IndexOutOfBoundsException.
		return new Date(bongDaySessionList.get(0).bongDayBlockList.get(0).startTime);
	}

	public Date getEndTime() {
		// Uses the end time of the last session's last block.
		BongDailySession lastSession = bongDaySessionList.get(bongDaySessionList.size() - 1);
		return new Date(lastSession.bongDayBlockList.get(lastSession.bongDayBlockList.size() - 1).endTime);
	}

	public boolean isEmpty() {
		return b_2.a(bongDaySessionList);
	}

	public double getWeight() {
		return bongDailySum.weight;
	}

	public long getSleepTime() {
		return bongDailySum.sleepNum;
	}

	public double getCalories() {
		return bongDailySum != null ? bongDailySum.calories : -1;
	}

	public int getCaloriesForJ() {
		// Scales by 1000 and truncates, so 1.2345 gives 1234; -1 marks a missing summary.
		return bongDailySum != null ? (int) (bongDailySum.calories * 1000) : -1;
	}

	public int getActivityMinutes(){
		return bongDailySum != null ? bongDailySum.activityMinutes:-1;
	};
}
