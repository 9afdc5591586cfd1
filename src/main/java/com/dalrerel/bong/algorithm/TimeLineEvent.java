/*
 * Base timeline event with a type code and a millisecond span, which it formats as text or as
 * whole minutes.
 */
package com.dalrerel.bong.algorithm;

import com.dalrerel.bong.model.BaseModel;
import com.dalrerel.bong.util.DurationSplitter;

public class TimeLineEvent extends BaseModel{

	public long date;
	public int type;
	public long startTime;
	public long endTime;

	/**
	 * Shows the largest nonzero unit from DurationSplitter, plus the next unit only when that is
	 * also nonzero. Seconds appear only if every larger unit is zero, and the span includes one
	 * extra minute.
	 */
	public String getTotalTimeToString(){
		String time = "";
		int [] basetime = DurationSplitter.split(endTime - startTime + 60000L);
		if(basetime[0] > 0){
			if(basetime[1] > 0){
				time = basetime[0] + "天" + basetime[1] + "小时";
			}else{
				time = basetime[0] + "天";
			}
		}else if(basetime[1] > 0){
			if(basetime[2] > 0){
				time = basetime[1] + "小时" + basetime[2] + "分钟" ;
			}else{
				time = basetime[1] + "小时";
			}
		}else if(basetime[2] > 0){
			if(basetime[3] > 0){
				time = basetime[2] + "分钟" + basetime[3] + "秒";
			}else{
				time = basetime[2] + "分钟";
			}
		}else{
			time = basetime[3] + "秒";
		}
		return time;
	}

	/**
	 * Whole minutes with one minute added, so equal times give 1 and a 90,000 ms span gives 2.
	 */
	public int getTotalTimeToMinutes(){
		return (int)((endTime - startTime + 60000L)/60000L);
	}
}
