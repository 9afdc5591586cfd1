/*
 * Groups one day's summary with its ordered list of sessions, and derives the day's span from the
 * first block of the first session and the last block of the last session.
 */
package com.dalrerel.bong.algorithm;

import com.dalrerel.bong.model.BaseModel;
import com.litesuits.common.a.e;

import java.util.ArrayList;
import java.util.Date;

public class BongDaily extends BaseModel {
	  //每day的汇总数据
    public BongDailySum bongDailySum;
    //每天的session列表
    public ArrayList<BongDailySession> bongDaySessionList;
    
    public Date getStartTime() {
    	// Needs a non-null session list whose first session has at least one block; otherwise
    	// get(0) throws.
    	return new Date(bongDaySessionList.get(0).bongDayBlockList.get(0).startTime);
    }
    
    public Date getEndTime() {
    	BongDailySession lastSession = bongDaySessionList.get(bongDaySessionList.size() - 1);
    	return new Date(lastSession.bongDayBlockList.get(lastSession.bongDayBlockList.size() - 1).endTime);
    }
    
    public double getWeight() {
    	// These summary getters throw NullPointerException while bongDailySum is unset.
    	return bongDailySum.weight;
    }
    
    public long getSleepTime() {
    	return bongDailySum.sleepNum;
    }
    
    public double getCalories() {
    	return bongDailySum.calories;
    }

    public boolean isEmpty() {
        return e.a(bongDaySessionList);
    }
}
