/*
 * A day's timeline events plus its totals, with a helper that flattens events into display blocks.
 */
package com.dalrerel.bong.algorithm;

import com.dalrerel.bong.model.BaseModel;
import com.litesuits.common.a.e;

import java.util.ArrayList;

public class TimeLineDay extends BaseModel{

	public ArrayList<TimeLineBlock> timeLineEvents;

	public BongDailySum bongDailySum;

	public ArrayList<TimeLineBlock> getTimeLineSession(){
		return timeLineEvents;
	}

	/**
	 * Walks timeLineEvents in order. An event that ends exactly at startTime, and whose blocks
	 * fail the e.a check, is replaced by its children, with the first child marked
	 * isFirstItemBlock = 1 on the shared object. Every other event is added as is.
	 */
	public ArrayList<TimeLineBlock> getTimeLineBlocks(long startTime){
		ArrayList<TimeLineBlock> returnList = new ArrayList<TimeLineBlock>();
		for(TimeLineBlock timeLineBlock:timeLineEvents){
			if(timeLineBlock.endTime == startTime && !e.a(timeLineBlock.blocks)){
				timeLineBlock.blocks.get(0).isFirstItemBlock = 1;
				returnList.addAll(timeLineBlock.blocks);
			}else{
				returnList.add(timeLineBlock);
			}
		}
		return returnList;
	}

	public boolean isEmpty(){
		return timeLineEvents == null || timeLineEvents.isEmpty();
	}

}
