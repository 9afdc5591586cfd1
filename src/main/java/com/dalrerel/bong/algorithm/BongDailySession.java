/*
 * Holds two lists of daily blocks and turns the first block of one of them into chart points.
 * generatePoint asks isSession and isExpand which list to use, then hands both answers to
 * getSessionBlocks. Every path reads sessionDayBlockList.get(0), so that list must hold at least
 * one block.
 */
package com.dalrerel.bong.algorithm;

import com.dalrerel.bong.model.BaseModel;
import com.dalrerel.bong.views.ChartPoint;

import java.util.ArrayList;
import java.util.List;

public class BongDailySession extends BaseModel{

	public ArrayList<BongDailyBlock> sessionDayBlockList;

	public ArrayList<BongDailyBlock> bongDayBlockList;

	/**
	 * The session list is chosen unless both flags are true, and choosing it also marks its first
	 * block with setSession(1).
	 */
	public ArrayList<BongDailyBlock> getSessionBlocks(boolean isSession, boolean isExpand){
		ArrayList<BongDailyBlock> returnList;
		if(isSession && isExpand){
			returnList = bongDayBlockList;
		}else{
			sessionDayBlockList.get(0).setSession(1);
			returnList = sessionDayBlockList;
		}
		return returnList;
	}

	public boolean isSession(){
		return ((sessionDayBlockList.get(0).isSession()) && (bongDayBlockList != null) && (bongDayBlockList.size() > 0));
	}

	public boolean isExpand(){
		return sessionDayBlockList.get(0).isExpand();
	}

	public boolean isGps(){
		return sessionDayBlockList.get(0).isGps();
	}

	/**
	 * Spreads the first block's values evenly from 0 to 1, each value divided by 200, with the
	 * last one pinned at exactly 1. For 5 values the second arguments are 0, 0.25, 0.5, 0.75 and
	 * 1; with 0 or 1 values the list comes back empty.
	 */
	public List<ChartPoint> generatePoint(){

		List<ChartPoint> mPathPointList = new ArrayList<ChartPoint>();
		ArrayList<BongDailyBlock> blocks = getSessionBlocks(isSession(),isExpand());
		int bsize = blocks.get(0).values.size();
		double xSplit = 1;
		if( bsize > 1){
			xSplit = 1.0 / (bsize - 1);
		}
		for(int i = 0;i < bsize - 1;i++){
			mPathPointList.add(new ChartPoint(blocks.get(0).values.get(i).intValue() / 200.0, i * xSplit));
		}
		if(bsize > 1) {
			mPathPointList.add(new ChartPoint(blocks.get(0).values.get(bsize - 1) / 200.0, 1));
		}

		return mPathPointList;
	}
}
