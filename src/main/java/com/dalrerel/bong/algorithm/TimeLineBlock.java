/*
 * A timeline entry that adds activity metrics, child blocks and greeting events to the base
 * event's type code and time span. Most behavior keys off the integer type. The is* predicates
 * compare it with BongActivityType indices, while getDescription, getType and the share and line
 * text helpers switch on literal codes, such as 100 to 103 for sleep or 201 to 206 for sport. The
 * text helpers combine those codes with getTotalTimeToString, getDescription and the metric
 * getters to fill Android string resources. A new type code has to be added to each switch that
 * should treat it specially.
 */
package com.dalrerel.bong.algorithm;

import android.content.Context;

import com.dalrerel.curve.ResourceIds.DrawableIds;
import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.sdk.BongSdk;

import java.util.ArrayList;

public class TimeLineBlock extends TimeLineEvent{

	/**
	 * Flag read by isBlock; only the value 1 counts as true.
	 */
	public int isBlock;

	/**
	 * Set to 1 by TimeLineDay.getTimeLineBlocks on the first child it inlines; isFirstItemBlock
	 * tests for 1.
	 */
	public int isFirstItemBlock;

	/**
	 * Written by setSession but not read by isSession(), which looks only at blocks.
	 */
	public int isSession;

	/**
	 * Flag read by isGps; only 1 counts as true.
	 */
	public int isGps;

	public String blockId;

	public double score;

	public int sleepNum;

	public float calories;

	public double distance;

	public int step;

	public double speed;

	/**
	 * Child blocks; a non-empty list makes isSession() true and lets TimeLineDay.getTimeLineBlocks
	 * inline them.
	 */
	public ArrayList<TimeLineBlock> blocks;

	/**
	 * A non-empty list makes isHiBlock true, and getHiUserId reads from it by position.
	 */
	public ArrayList<TimeLineEventHi> hiEvents;

	/**
	 * Copies type, date, times, score, sleepNum, calories, distance, step, isGps and speed from
	 * block. It leaves this object's blockId, flags, blocks and hiEvents untouched and returns
	 * this so calls can be chained.
	 */
	public TimeLineBlock setBongDailyBlockWithoutPoints(TimeLineBlock block){
		this.type = block.type;
		this.date = block.date;
		this.startTime = block.startTime;
		this.endTime = block.endTime;
		this.score = block.score;
		this.sleepNum = block.sleepNum;
		this.calories = block.calories;
		this.distance = block.distance;
		this.step = block.step;
		this.isGps = block.isGps;
		this.speed = block.speed;
		return this;
	}

	/**
	 * Defaults to type code 1 with date, start and end set to the current time. Each field reads
	 * the clock separately, so they can differ by a few milliseconds; getTotalTimeToMinutes still
	 * yields 1 because of the added minute.
	 */
	public TimeLineBlock(){
		this.type = 1;
		this.date = System.currentTimeMillis();
		this.startTime = System.currentTimeMillis();
		this.endTime = System.currentTimeMillis();
		this.score = 0;
		this.sleepNum = 0;
		this.calories = 0;
		this.distance = 0;
		this.step = 0;
		this.isGps = 0;
		this.speed = 0;
	}

	public boolean isSession(){
		return (blocks != null && blocks.size() > 0);
	}
	public boolean isBlock(){
		return isBlock == 1;
	}
	public boolean isFirstItemBlock(){
		return isFirstItemBlock == 1;
	}
	public boolean isHiBlock(){
		return hiEvents != null && hiEvents.size() >0;
	}

	public void setSession(int value){
		isSession = value;
	}

	/**
	 * True for SLEEP, SLEEPLIGHT and SLEEPDEEP but not SLEEPWAKE, which has its own test; getScore
	 * and getSleepTime depend on this.
	 */
	public boolean isSleepType(){
		return (type == BongActivityType.SLEEP.getIndex() || type == BongActivityType.SLEEPLIGHT.getIndex() ||
				type == BongActivityType.SLEEPDEEP.getIndex());
	}

	public boolean isSleepWake(){
		return type == BongActivityType.SLEEPWAKE.getIndex();
	}

	/**
	 * Plain negation of isBong, so sleep, walk, vehicle, charging and every other non-sport type
	 * count here.
	 */
	public boolean isNobong(){
		return !isBong();
	}

	/**
	 * Sport types only; WALK and VEHIC are not included.
	 */
	public boolean isBong(){
		return type == BongActivityType.WARMINGUP.getIndex() ||
				type == BongActivityType.STRIDE.getIndex() ||
				type == BongActivityType.SPORT.getIndex() ||
				type == BongActivityType.RUN.getIndex() ||
				type == BongActivityType.BIKE.getIndex() ||
				type == BongActivityType.SWIM.getIndex();
	}

	public boolean isBike(){
		return type == BongActivityType.BIKE.getIndex();
	}

	public boolean isRun(){
		return type == BongActivityType.RUN.getIndex();
	}

	public boolean isWalk(){
		return type == BongActivityType.WALK.getIndex();
	}

	public boolean isStride(){
		return type == BongActivityType.STRIDE.getIndex();
	}

	public boolean isVehic(){
		return type == BongActivityType.VEHIC.getIndex();
	}

	public boolean isGps(){
		return isGps == 1;
	}

	public boolean isSwim(){
		return type == BongActivityType.SWIM.getIndex();
	}

	public boolean isChargingType(){
		return type == BongActivityType.CHARGING.getIndex();
	}

	public boolean isTakeOffType(){
		return type == BongActivityType.TAKEOFF.getIndex();
	}

	public boolean isWhoopsType(){
		return type == BongActivityType.OUCH.getIndex();
	}

	public boolean isBindType(){
		return type == BongActivityType.BIND.getIndex();
	}

	public boolean isUnbindType(){
		return type == BongActivityType.UNBIND.getIndex();
	}

	/**
	 * False only for charging, take-off, bind and unbind types; every other type code, including
	 * unknown ones, gives true.
	 */
	public boolean isMore(){
		return !(isChargingType() || isTakeOffType() || isBindType() || isUnbindType());
	}

	/**
	 * Returns the from value of the greeting event at position, or 0 when the list is null or too
	 * short. A negative position passes the size check and reaches get.
	 */
	public long getHiUserId(int position){
		if(hiEvents != null && hiEvents.size() > position) {
			return hiEvents.get(position).getHiUserId();
		}else{
			return 0;
		}
	}

	/**
	 * Only sleep types report their score; every other type reports 0 even if the field holds a
	 * value.
	 */
	public double getScore(){
		return !isSleepType()? 0 : score;
	}

	public double getCalories(){
		return calories;
	}

	/**
	 * Scales calories by the SDK constant CALORIES_PER_UNIT; the share and line energy texts
	 * format this value.
	 */
	public double getEnergyForCalories(){
		return calories * BongSdk.CALORIES_PER_UNIT;
	}

	public int getSteps(){
		return step;
	}

	public double getDistance(){
		return distance;
	}

	public double getSpeed(){
		return speed;
	}

	/**
	 * Maps the raw code to an activity type and returns its description. Unmatched codes,
	 * including the 41 used in the share and line helpers, keep the QUIET default.
	 */
	public String getDescription(){
		BongActivityType bongActivityType = BongActivityType.QUIET;
		switch (type){

			case 1001:
				bongActivityType = BongActivityType.BIND;
				break;
			case 1002:
				bongActivityType = BongActivityType.UNBIND;
				break;
			case 100:
				bongActivityType = BongActivityType.SLEEP;
				break;
			case 101:
				bongActivityType = BongActivityType.SLEEPDEEP;
				break;
			case 102:
				bongActivityType = BongActivityType.SLEEPLIGHT;
				break;
			case 103:
				bongActivityType = BongActivityType.SLEEPWAKE;
				break;
			case 201:
				bongActivityType = BongActivityType.WARMINGUP;
				break;
			case 202:
				bongActivityType = BongActivityType.STRIDE;
				break;
			case 1101:
				bongActivityType = BongActivityType.HI;
				break;
			case 203:
				bongActivityType = BongActivityType.SPORT;
				break;
			case 204:
				bongActivityType = BongActivityType.RUN;
				break;
			case 205:
				bongActivityType = BongActivityType.SWIM;
				break;
			case 206:
				bongActivityType = BongActivityType.BIKE;
				break;
			case 301:
				bongActivityType = BongActivityType.QUIET;
				break;
			case 302:
				bongActivityType = BongActivityType.WALK;
				break;
			case 303:
				bongActivityType = BongActivityType.VEHIC;
				break;
			case 304:
				bongActivityType = BongActivityType.ACTIVITY;
				break;
			case 4:
				bongActivityType = BongActivityType.TAKEOFF;
				break;
			case 5:
				bongActivityType = BongActivityType.CHARGING;
				break;
			case 6:
				bongActivityType = BongActivityType.OUCH;
				break;
		}
		return bongActivityType.getDescription();
	}

	/**
	 * Same code table as getDescription, but returns the enum itself, with QUIET for any unmatched
	 * code.
	 */
	public BongActivityType getType(){
		BongActivityType bongActivityType = BongActivityType.QUIET;
		switch (type){

			case 100:
				bongActivityType = BongActivityType.SLEEP;
				break;
			case 101:
				bongActivityType = BongActivityType.SLEEPDEEP;
				break;
			case 102:
				bongActivityType = BongActivityType.SLEEPLIGHT;
				break;
			case 103:
				bongActivityType = BongActivityType.SLEEPWAKE;
				break;
			case 201:
				bongActivityType = BongActivityType.WARMINGUP;
				break;
			case 202:
				bongActivityType = BongActivityType.STRIDE;
				break;
			case 203:
				bongActivityType = BongActivityType.SPORT;
				break;
			case 204:
				bongActivityType = BongActivityType.RUN;
				break;
			case 205:
				bongActivityType = BongActivityType.SWIM;
				break;
			case 206:
				bongActivityType = BongActivityType.BIKE;
				break;
			case 301:
				bongActivityType = BongActivityType.QUIET;
				break;
			case 302:
				bongActivityType = BongActivityType.WALK;
				break;
			case 303:
				bongActivityType = BongActivityType.VEHIC;
				break;
			case 304:
				bongActivityType = BongActivityType.ACTIVITY;
				break;
			case 1001:
				bongActivityType = BongActivityType.BIND;
				break;
			case 1002:
				bongActivityType = BongActivityType.UNBIND;
				break;
			case 1101:
				bongActivityType = BongActivityType.HI;
				break;
			case 4:
				bongActivityType = BongActivityType.TAKEOFF;
				break;
			case 5:
				bongActivityType = BongActivityType.CHARGING;
				break;
			case 6:
				bongActivityType = BongActivityType.OUCH;
				break;
		}
		return bongActivityType;
	}

	/**
	 * The height is (chartPointCount + 2) point spacings with a floor of 200. For example, 10
	 * points at spacing 15 give 180, so 200 is returned.
	 */
	public float measureHeight(BongSdk bongSdk){
		return Math.max((bongSdk.chartPointCount + 2)*bongSdk.curvePointSpacing,200);
	}

	/**
	 * Fixed height of seven point spacings, independent of the point count.
	 */
	public float measureHeight2(BongSdk bongSdk){
		return 7 * bongSdk.curvePointSpacing;
	}

	/**
	 * Sleep duration in milliseconds with one minute added, so a block whose start equals its end
	 * counts as a minute; 0 for non-sleep types, including SLEEPWAKE.
	 */
	public long getSleepTime(){
		return (isSleepType()?endTime-startTime+60000L:0);
	}

	/**
	 * Starts from the generic title with name, duration and description, then replaces it for the
	 * stride, run, bike, vehicle, walk and quiet codes. Codes 201, 203, 205 and 304 keep the
	 * generic title explicitly, and any other code keeps it by default.
	 */
	public String getShareTitle(Context context,String username){
		String title = context.getString(StringIds.share_sport_title_txt, username,
				getTotalTimeToString(), getDescription());

		switch (type){
			case 201:
				break;
			case 202:
				title = context.getString(StringIds.share_sport_title_for_stride_txt,username,getSteps());
				break;
			case 204:
				title = context.getString(StringIds.share_sport_title_for_run_txt ,username,getDistance());
				break;
			case 206:
				title = context.getString(StringIds.share_sport_title_for_bike_txt,username,getSpeed(),getTotalTimeToString());
				break;
			case 205:
				break;
			case 203:
				break;
			case 304:
				break;
			case 303:
				title = context.getString(StringIds.share_sport_title_for_vehicle_txt,username,getTotalTimeToString());
				break;
			case 302:
				title = context.getString(StringIds.share_sport_title_for_walk_txt,username,getSteps());
				break;
			case 301:
				title = context.getString(StringIds.share_sport_title_for_quiet_txt,username,getTotalTimeToString());
				break;

		}
		return title;
	}

	public String getShareDesc(Context context){
		// Fallback text for any code without a case below, such as 304 or the bind codes.
		String desc = "bong，向更好的自己致敬";

		switch (type){
			case 201:
				desc = context.getString(StringIds.share_energy_desc_txt,getEnergyForCalories());
				break;
			case 202:
				desc = context.getString(StringIds.share_energy_desc_txt,getEnergyForCalories());
				break;
			case 204:
				desc = context.getString(StringIds.share_energy_desc_txt,getEnergyForCalories());
				break;
			case 206:
				desc = context.getString(StringIds.share_energy_desc_txt,getEnergyForCalories());
				break;
			case 205:
				desc = context.getString(StringIds.share_energy_desc_txt,getEnergyForCalories());
				break;
			case 203:
				desc = context.getString(StringIds.share_energy_desc_txt,getEnergyForCalories());
				break;
			case 303:
				// Distance is divided by 1000 before formatting, as in the line descriptions for
				// runs and vehicles.
				desc = context.getString(StringIds.share_vehic_desc_txt,getDistance()/1000);
				break;
			case 302:
				desc = context.getString(StringIds.share_energy_desc_txt,getEnergyForCalories());
				break;
			case 301:
				// Uses the raw score field, because getScore would return 0 here: 301 is not a
				// sleep type.
				desc = context.getString(StringIds.share_quiet_desc_txt,score);
				break;
			case 41:
				desc = context.getString(StringIds.share_energy_desc_txt,getEnergyForCalories());
				break;
			case 100:
			case 101:
			case 102:
			case 103:
				desc = context.getString(StringIds.share_sleep_desc_txt,getScore());
				break;
		}
		return desc;
	}

	/**
	 * Falls back to the launcher icon for codes without a case; code 41 shares the swim icon.
	 */
	public int getShareIcon(){
		int iconId = DrawableIds.ic_launcher;
		switch (type){
			case 201:
				iconId = DrawableIds.share_icon_light_sport;
				break;
			case 202:
				iconId = DrawableIds.share_icon_stride;
				break;
			case 204:
				iconId = DrawableIds.share_icon_run;
				break;
			case 206:
				iconId = DrawableIds.share_icon_bike;
				break;
			case 205:
				iconId = DrawableIds.share_icon_swim;
				break;
			case 203:
				iconId = DrawableIds.share_icon_sport;
				break;
			case 303:
				iconId = DrawableIds.share_icon_vehic;
				break;
			case 302:
				iconId = DrawableIds.share_icon_walk;
				break;
			case 301:
				iconId = DrawableIds.share_icon_quiet;
				break;
			case 41:
				iconId = DrawableIds.share_icon_swim;
				break;
			case 100:
			case 101:
			case 102:
			case 103:
				iconId = DrawableIds.share_icon_sleep;
				break;
		}
		return iconId;
	}


	/**
	 * Sport, walk, vehicle, activity and code 41 get the description followed by the formatted
	 * duration. Quiet, bind, unbind, codes 4 to 6 and sleep get the description alone, and any
	 * other code yields an empty string.
	 */
	public String getLineTitle(Context context){
		String title = "";
		switch (type){
			case 201:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 202:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 204:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 206:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 205:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 203:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 304:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 303:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 302:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 301:
				title = getDescription();
				break;
			case 1001:
				title = getDescription();
				break;
			case 1002:
				title = getDescription();
				break;
			case 5:
				title = getDescription();
				break;
			case 4:
				title = getDescription();
				break;
			case 6:
				title = getDescription();
				break;
			case 41:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 100:
			case 101:
			case 102:
			case 103:
				title = getDescription();
				break;
		}
		return title;
	}

	/**
	 * Pairs with getLineTitle. Codes whose title shows a duration get a metric line instead:
	 * energy, steps, distance divided by 1000, or bike speed. Codes whose title is the description
	 * alone get the formatted duration, and unmatched codes yield an empty string.
	 */
	public String getLineDesc(Context context){
		String desc = "";
		switch (type){
			case 201:
				desc = context.getString(StringIds.bong_day_energy_desc_txt,getEnergyForCalories());
				break;
			case 202:
				desc = context.getString(StringIds.bong_day_step_desc_txt,getSteps());
				break;
			case 204:
				desc = context.getString(StringIds.bong_day_distance_desc_txt,getDistance()/1000);
				break;
			case 206:
				desc = context.getString(StringIds.bong_day_bike_desc_txt,getSpeed());
				break;
			case 205:
				desc = context.getString(StringIds.bong_day_energy_desc_txt,getEnergyForCalories());
				break;
			case 203:
				desc = context.getString(StringIds.bong_day_energy_desc_txt,getEnergyForCalories());
				break;
			case 304:
				desc = context.getString(StringIds.bong_day_energy_desc_txt,getEnergyForCalories());
				break;
			case 303:
				desc = context.getString(StringIds.bong_day_vehic_desc_txt,getDistance()/1000);
				break;
			case 302:
				desc = context.getString(StringIds.bong_day_step_desc_txt,getSteps());
				break;
			case 301:
				desc = getTotalTimeToString();
				break;
			case 1001:
				desc = getTotalTimeToString();
				break;
			case 1002:
				desc = getTotalTimeToString();
				break;
			case 5:
				desc = getTotalTimeToString();
				break;
			case 4:
				desc = getTotalTimeToString();
				break;
			case 6:
				desc = getTotalTimeToString();
				break;
			case 41:
				desc = context.getString(StringIds.bong_day_energy_desc_txt,getEnergyForCalories());
				break;
			case 100:
			case 101:
			case 102:
			case 103:
				desc = getTotalTimeToString();
				break;

		}
		return desc;
	}
}
