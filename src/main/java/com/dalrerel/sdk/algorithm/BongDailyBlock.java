/*
 * Describes one entry on a day's timeline: a time range, an integer type code, sleep figures,
 * motion figures and a list of integer values that feed a curve. Most behavior switches on the raw
 * type code, either directly or through getSubType, which maps it to a BongType. The type
 * predicates, the share title, description and icon, and the list-row title and description all
 * depend on that code. measureHeight and generatePoint turn values into a drawing height and
 * normalized points, and both vary with isSession and unexpandable. Durations add one minute to
 * end minus start, so a block whose two times are equal reports one minute.
 */
package com.dalrerel.sdk.algorithm;

import android.content.Context;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.helper.TimeUtil;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.CurveView.DoublePoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BongDailyBlock extends BaseModel {
	public long id;

	public String blockIds;

	protected boolean unexpandable = false;//是否可以展开
	public boolean isSelected;//是否被选中

	/**
	 * 通用属性
	 */
	public int type = 1;
	public int subType = 1;
	/**
	 * The three time fields default to the moment of construction, so a new block has zero length
	 * until they are set.
	 */
	public long date = System.currentTimeMillis();
	public long startTime = System.currentTimeMillis();
	public long endTime = System.currentTimeMillis();
	public int userId = 0;
	/**
	 * Only 1 counts as a session in isSession; setSession stores any int as given, and
	 * BongDailySession.getSessionBlocks sets it to 1.
	 */
	public int isSession;

	/**
	 * 睡眠特有的属性重
	 */
	public double score = 0;
	public int sleepNum = 0;
	public int dsNum = 0;
	public int lsNum = 0;
	public int wakeNum = 0;
	public int wakeTimes = 0;

	/**
	 * 运动特有的属性
	 */
	public float calories = 0;
	public int actTime = 0;
	public int nonActTime = 0;
	public double distance = 0;
	public int step = 0;
	public int isGps =	0;
	public double speed = 0;

	/**
	 * 对饮的bongdaily\\session坐标点列表
	 */
	public ArrayList<Integer> values = new ArrayList<Integer>();
	public ArrayList<BongDailyBlock> childSession;
	public ArrayList<BongDailyBlock> parentSession;

	/**
	 * Held as 1 or 0 through setExpand; isExpand treats only 1 as expanded.
	 */
	protected int isExpand;

	/**
	 * Each constant pairs its display text with the numeric code kept in the type field.
	 * getSubType maps codes to constants with an explicit switch rather than by reading index, so
	 * a new constant also needs a case there.
	 */
	public enum BongType {
		TakeOff("摘下", 0), 
		Charging("充电", 1), 
		Whoops("哎呦", 2), 
		
		Sleep("眠", 10),
		SLEEP_DEEP("深睡", 11), 
		SLEEP_LIGHT("浅睡", 12), 
		SLEEP_WAKE("清醒", 13), 
		
		Quiet("静", 20), 
		Walk("散步", 21), 
		Activity("活动", 22), 
		
		LightSport("热身", 30), 
		Stride("健走", 31), 
		Sport("运动", 32), 
		Run("跑步", 33), 

		Swim("游泳", 40), 
		Dabble("嬉水", 41), 

		Bike("自行车", 50), 
		Vehic("交通工具", 51),

		ChineseNewYear("看春晚", 91),	//春晚
		ChineseMahjong("打麻将", 92);	//麻将

		private BongType(String description, int index) {
			this.description = description;
			this.index = index;
		}

		/**
		 * @return the index
		 */
		public final int getIndex() {
			return index;
		}

		/**
		 * @return the description
		 */
		public final String getDescription() {
			return description;
		}

		private String description;
		private int index;
	}

	/**
	 * Copies every scalar field, id included, from block and gives this block a new empty values
	 * list. blockIds, isSession, isExpand, unexpandable, isSelected and the child and parent lists
	 * keep their current values. Returns this so the call can be chained.
	 */
	public BongDailyBlock setBongDailyBlockWithoutPoints(BongDailyBlock block) {
		this.type = block.type;
		this.subType = block.subType;
		this.date = block.date;
		this.startTime = block.startTime;
		this.endTime = block.endTime;
		this.values = new ArrayList<Integer>();
		this.userId = block.userId;
		this.score = block.score;
		this.sleepNum = block.sleepNum;
		this.dsNum = block.dsNum;
		this.lsNum = block.lsNum;
		this.wakeNum = block.wakeNum;
		this.wakeTimes = block.wakeTimes;
		this.calories = block.calories;
		this.actTime = block.actTime;
		this.nonActTime = block.nonActTime;
		this.distance = block.distance;
		this.step = block.step;
		this.isGps = block.isGps;
		this.speed = block.speed;
		this.id = block.id;
		return this;
	}

	public boolean isSession() {
		return isSession == 1;
	}

	public void setSession(int session) {
		isSession = session;
	}

	public ArrayList<Integer> getPointXList(){return values;}

	public void setGps(int isGps) {
		this.isGps = isGps;
	}

	public Date getStartTime() {
		return new Date(startTime);
	}

	public Date getEndTime() {
		return new Date(endTime);
	}

	public int getSessionTypeIndex() {
		return type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isExpand() {
		return isExpand == 1;
	}

	public boolean isUnexpandable(){return unexpandable;}

	/**
	 * The flag can only be set here; no method clears it again.
	 */
	public void setUnexpandable(){this.unexpandable = true;}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand ? 1 : 0;
	}

	/**
	 * Types with no case fall back to Quiet, so their description reads as Quiet's.
	 */
	public BongType getSubType() {
		BongType subType = BongType.Quiet;

		switch (type) {
		case 0:
			subType = BongType.TakeOff;
			break;
		case 1:
			subType = BongType.Charging;
			break;
		case 2:
			subType = BongType.Whoops;
			break;
		case 10:
			subType = BongType.Sleep;
			break;
		case 11:
			subType = BongType.SLEEP_DEEP;
			break;
		case 12:
			subType = BongType.SLEEP_LIGHT;
			break;
		case 13:
			subType = BongType.SLEEP_WAKE;
			break;
		case 20:
			subType = BongType.Quiet;
			break;
		case 21:
			subType = BongType.Walk;
			break;
		case 22:
			subType = BongType.Activity;
			break;
		case 30:
			subType = BongType.LightSport;
			break;
		case 31:
			subType = BongType.Stride;
			break;
		case 32:
			subType = BongType.Sport;
			break;
		case 33:
			subType = BongType.Run;
			break;
		case 40:
			subType = BongType.Swim;
			break;
		case 41:
			subType = BongType.Dabble;
			break;
		case 50:
			subType = BongType.Bike;
			break;
		case 51:
			subType = BongType.Vehic;
			break;
		case 91:
			subType = BongType.ChineseNewYear;
			break;
		case 92:
			subType = BongType.ChineseMahjong;
			break;
		default:
			break;
		}

		return subType;
	}

	public boolean isSleepType() {
		// Only code 10 counts; the stage codes 11 to 13 do not, so getSleepTime and getScore
		// return 0 for them.
		return type == BongType.Sleep.getIndex();
	}

	public boolean isSleepWake() {
		return type == BongType.SLEEP_WAKE.getIndex();
	}

	public boolean isNobong() {
		return (!isBong());
	}

	public boolean isBong() {
		// True for codes 30, 31, 32, 33, 40, 41 and 50. Walking (21), activity (22), vehicle (51),
		// the sleep codes and codes 0 to 2 all make this false.
		return (type == BongType.LightSport.getIndex() ||
				type == BongType.Stride.getIndex() ||
				type == BongType.Sport.getIndex() ||
				type == BongType.Run.getIndex() ||
				type == BongType.Bike.getIndex() ||
				type == BongType.Dabble.getIndex() ||
				type == BongType.Swim.getIndex());
	}

	public boolean isBike() {
		return getSubType() == BongType.Bike;
	}

	public boolean isRun() {
		return getSubType() == BongType.Run;
	}

	public boolean isWalk() {
		return getSubType() == BongType.Walk;
	}

	public boolean isStride() {
		return getSubType() == BongType.Stride;
	}

	public boolean isVehic() {
		return getSubType() == BongType.Vehic;
	}

	public boolean isGps() {
		return isGps == 1;
	}

	public boolean isSwim() {
		return getSubType() == BongType.Swim;
	}

	public boolean isChargingType() {
		return type == BongType.Charging.getIndex();
	}

	public boolean isTakeOffType() {
		return type == BongType.TakeOff.getIndex();
	}

	public boolean isWhoopsType() {
		return type == BongType.Whoops.getIndex();
	}

	public boolean isNoMore(){
		// True for codes 0, 1 and 2.
		return isChargingType() || isTakeOffType() || isWhoopsType();
	}

	public boolean isFestival(){
		return type == BongType.ChineseNewYear.getIndex() || type == BongType.ChineseMahjong.getIndex();
	}

	public String getTotalTimeToString() {
		// One minute is added to end minus start. Going by the unit labels below, splitDuration's
		// result holds days, hours, minutes and seconds at indexes 0 to 3.
		long time = getEndTime().getTime() - getStartTime().getTime() + 1000 * 60;
		
		// At most two units are shown, starting from the largest non-zero one, and the lower unit
		// is dropped when it is zero. For example, a split of [0, 2, 15, 40] gives 2小时15分钟, and
		// [0, 0, 0, 0] gives 0秒.
		int[] impr = TimeUtil.splitDuration(time);
		// 如果大睡超过一天
		if(impr[0] > 0){
			// 如果存在小时
			if(impr[1] > 0){
				return  impr[0] + "天" + impr[1] + "小时";
			}else {
				return  impr[0] + "天";
			}
		}else {
			// 如果存在小时
			if(impr[1] > 0){
				// 如果存在分钟
				if(impr[2] > 0){
					return impr[1] + "小时" + impr[2] + "分钟";
				}else {
					return impr[1] + "小时";
				}
			}else {
				// 如果存在分钟
				if(impr[2] > 0){
					// 如果存在秒数
					if(impr[3] > 0){
						return impr[2] + "分钟" + impr[3] + "秒";
					}else{
						return impr[2] + "分钟";
					}
				}else {
					return impr[3] + "秒";
				}
			}
		}
	}

	public int getTotalTimeToMinutes() {
		long time = getEndTime().getTime() - getStartTime().getTime() + 1000 * 60;
		// Truncates toward zero: 10:00:00 to 10:29:30 is 29.5 minutes, plus one is 30.5, returned
		// as 30.
		int minute = (int) (time / (1000 * 60));
		return minute;
	}

	public long getSleepTime() {
		// Milliseconds with the same one-minute padding, so a block spanning exactly 7 hours
		// returns 7 hours 1 minute.
		return !isSleepType() ? 0 : 1000 * 60 + endTime - startTime;
	}

	public double getScore() {
		return (!isSleepType() ? 0 : score);
	}

	public int getDeepSleepTime() {
		return dsNum;
	}

	public int getLightSleepTime() {
		return lsNum;
	}

	public int getWakeTime() {
		return wakeNum;
	}

	public int getWakeUpTimes() {
		return wakeTimes;
	}

	public int getActTime() {
		return actTime;
	}

	public int getNonActTime() {
		return nonActTime;
	}

	public double getCalories() {
		return calories;
	}

	public double getEnergyForCalories() {
		// Scales calories by the static factor BongSdk.caloriesToEnergy, read at call time.
		return calories * BongSdk.caloriesToEnergy;
	}

	public int getSteps() {
		return step;
	}

	public double getDistance() {
		return distance;
	}

	public double getSpeed() {
		return speed;
	}

	public String getDescription() {
		return getSubType().getDescription();
	}


	public float measureHeight(BongSdk bongSdk) {
		// Height is a row count times bongSdk.defaultWeight. An expandable session uses all
		// values; an unexpandable session falls through to the later branches. A sleep block caps
		// at 25 rows, and any other block caps at 7 rows when unexpandable or 10 otherwise. The
		// result is then raised to at least defaultSegmentSize + 2 rows. For example, 12 values on
		// an expandable non-session, non-sleep block with defaultSegmentSize 5 gives max(7, 10) =
		// 10 rows. An exception, such as from a null bongSdk or values, is printed and the height
		// reached so far is returned, which can be 0.
		float height = 0;
		try {
			// 块
			if (isSession() && !unexpandable) {
				height = values.size() * bongSdk.defaultWeight;
			} else if (isSleepType()) {
				int pointSize =  values.size() > 25 ? 25 : values.size();
				height = pointSize * bongSdk.defaultWeight;
			}else{
				int pointSize = 10;
				if(unexpandable){
					pointSize = values.size() > 7 ? 7 : values.size();
				}else {
					pointSize = values.size() > 10 ? 10 : values.size();
				}
				height = pointSize * bongSdk.defaultWeight;
			}
			// 当前的高度跟预设的高度之间的最大值
			height = Math.max((bongSdk.defaultSegmentSize + 2) * bongSdk.defaultWeight, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return height;
	}
	
	public float measureHeight2(BongSdk bongSdk) {
		// Always seven rows, regardless of values and the session flags.
		return 7 * bongSdk.defaultWeight;
	}

	/**
	 * Pads a copy of values; values itself is not changed. A list of 3 to 7 entries gets its second
	 * entry repeated until it holds 8, e.g. [a,b,c,d] becomes [a,b,b,b,b,b,c,d]. Lists of
	 * 0, 1 or 2 entries are not padded.
	 */
	public List<DoublePoint> generatePoint() {
		List<DoublePoint> points = new ArrayList<DoublePoint>();

		if (values != null) {
			List<Integer> values = new ArrayList<Integer>(this.values);
			int pointSize = values.size();
			// 点数不多时复制第二个点补足
			while (pointSize <= 7 && pointSize > 2) {
				values.add(1, values.get(1));
				pointSize = values.size();
			}

			// Spreads points evenly over y from 0 to 1; with 8 points the step is 1/7, and with
			// one point it is 0.
			double pointYSpace = pointSize > 1 ? (double) 1/(pointSize -1) : 0;
			int value = 0;
			// The last point is left out here and added below at y exactly 1, so it never gets the
			// +20 offset.
			for (int i = 0; i < pointSize - 1; i++) {
				value = values.get(i);
				// On a block that is not a session, or is unexpandable, each point after the first
				// is shifted by 20 before clamping. For example, 80 becomes 100, is clamped to 90
				// and gives x = 0.45.
				if(i > 0 && (!isSession() || unexpandable)){
					value += 20;
				}
				points.add(new DoublePoint(((double) adjustValue(value) / 200d), (double) i * pointYSpace));
			}
			// A single value yields no points at all, since the loop does not run and this test
			// fails; an empty values list also gives an empty result.
			if(pointSize > 1){
				points.add(new DoublePoint(((double) adjustValue(values.get(pointSize - 1))/ 200d), 1));
			}
		}

		return points;
	}

	private int adjustValue(int value){
		// Clamps to the range -90 to 90, so x values from generatePoint stay within -0.45 to 0.45;
		// 0 passes unchanged.
		if(value > 0){
			if(value >  90){
				value = 90;
			}
		}else{
			if(value <=  -90){
				value = -90;
			}
		}
		return value;
	}

	/**
	 *
	 * @return 返回分享Title
     */
	public String getShareTitle(Context mContext, String userName){
		String title = "";
		// Codes without a case, sleep among them, use the generic title with the duration and the
		// type's description. Each resource takes a different set of arguments after userName.
		switch (type){
			case 20:
				title = mContext.getString(R.string.share_sport_title_for_quiet_txt, userName, getTotalTimeToString());
				break;
			case 21:
				title = mContext.getString(R.string.share_sport_title_for_walk_txt,userName, getSteps());
				break;
			case 31:
				title = mContext.getString(R.string.share_sport_title_for_stride_txt,userName, getSteps());
				break;
			case 33:
				title = mContext.getString(R.string.share_sport_title_for_run_txt, userName, getDistance());
				break;
			case 50:
				title = mContext.getString(R.string.share_sport_title_for_bike_txt, userName, getSpeed(), getTotalTimeToString());
				break;
			case 51:
				title = mContext.getString(R.string.share_sport_title_for_vehicle_txt, userName,  getTotalTimeToString());
				break;
			default:
				title =  mContext.getString(R.string.share_sport_title_txt, userName, getTotalTimeToString(), getSubType().getDescription());
				break;
		}
		return title;
	}

	/**
	 *
	 * @return 返回分享描述
     */
	public String getShareDesc(Context mContext){
		// Types without a case (0, 1, 2, 22, 91, 92) keep this default text. getScore passes a
		// real score only for type 10; the other sleep stages pass 0.
		String title = "bong，向更好的自己致敬";
		switch (type){
			case 10:
			case 11:
			case 12:
			case 13:
				title = mContext.getString(R.string.share_sleep_desc_txt, getScore());
				break;
			case 20:
				// Passes the score field directly; getScore would give 0 here, since only type 10
				// counts as sleep.
				title = mContext.getString(R.string.share_quiet_desc_txt, score);
				break;
			case 21:
				title = mContext.getString(R.string.share_energy_desc_txt, getEnergyForCalories());
				break;
			case 30:
				title = mContext.getString(R.string.share_energy_desc_txt, getEnergyForCalories());
				break;
			case 31:
				title = mContext.getString(R.string.share_energy_desc_txt, getEnergyForCalories());
				break;
			case 32:
				title = mContext.getString(R.string.share_energy_desc_txt, getEnergyForCalories());
				break;
			case 33:
				title = mContext.getString(R.string.share_energy_desc_txt, getEnergyForCalories());
				break;
			case 40:
				title = mContext.getString(R.string.share_energy_desc_txt, getEnergyForCalories());
				break;
			case 41:
				title = mContext.getString(R.string.share_energy_desc_txt, getEnergyForCalories());
				break;
			case 50:
				title = mContext.getString(R.string.share_energy_desc_txt, getEnergyForCalories());
				break;
			case 51:
				// Distance is divided by 1000 before formatting, so 2500 becomes 2.5.
				title = mContext.getString(R.string.share_vehic_desc_txt, getDistance()/1000);
				break;
			default:
				break;
		}
		return title;
	}

	/**
	 *
	 * @return 返回分享图标
	 */
	public int getShareIcon(){
		int icon = R.drawable.ic_launcher;
		// Codes 2, 22 and unknown codes keep the launcher icon set above, as do 0, 1, 91 and 92
		// explicitly; 40 and 41 share the swim icon.
		switch (type){
			case 0:
				icon = R.drawable.ic_launcher;
				break;
			case 1:
				icon = R.drawable.ic_launcher;
				break;
			case 10:
			case 11:
			case 12:
			case 13:
				icon = R.drawable.share_icon_sleep;
				break;
			case 20:
				icon = R.drawable.share_icon_quiet;
				break;
			case 21:
				icon = R.drawable.share_icon_walk;
				break;
			case 30:
				icon = R.drawable.share_icon_light_sport;
				break;
			case 31:
				icon = R.drawable.share_icon_stride;
				break;
			case 32:
				icon = R.drawable.share_icon_sport;
				break;
			case 33:
				icon = R.drawable.share_icon_run;
				break;
			case 40:
				icon = R.drawable.share_icon_swim;
				break;
			case 41:
				icon = R.drawable.share_icon_swim;
				break;
			case 50:
				icon = R.drawable.share_icon_bike;
				break;
			case 51:
				icon = R.drawable.share_icon_vehic;
				break;
			case 91:
				icon = R.drawable.ic_launcher;
				break;
			case 92:
				icon = R.drawable.ic_launcher;
				break;
		}
		return icon;
	}

	/**
	 *
	 * @return 获取Item标题
     */
	public String getLineTitle(Context mContext){
		String title = "";
		// Codes 0, 1, 2, 10 to 13 and 20 show only the description, and motion codes 21 to 51
		// append the duration. Codes 91, 92 and unknown codes return an empty string.
		switch (type){
			case 0:
				title =getDescription();
				break;
			case 1:
				title =getDescription();
				break;
			case 2:
				title =getDescription();
				break;
			case 10:
			case 11:
			case 12:
			case 13:
				title = getDescription();
				break;
			case 20:
				title = getDescription();
				break;
			case 21:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 22:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 30:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 31:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 32:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 33:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 40:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 41:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 50:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 51:
				title = getDescription() + " " + getTotalTimeToString();
				break;
			case 91:
				break;
			case 92:
				break;
		}
		return title;
	}

	/**
	 *
	 * @return 获取Item描述
	 */
	public String getLineDesc(Context mContext){
		String title = "";
		// Codes 0, 1, 2, 10 to 13 and 20 show the duration, 21 and 31 show steps, and 22, 30, 32,
		// 40 and 41 show energy. 33 and 51 show distance divided by 1000 through different
		// resources, and 50 shows speed. Codes 91, 92 and unknown codes return an empty string.
		switch (type){
			case 0:
				title = getTotalTimeToString();
				break;
			case 1:
				title = getTotalTimeToString();
				break;
			case 2:
				title = getTotalTimeToString();
				break;
			case 10:
			case 11:
			case 12:
			case 13:
				title = getTotalTimeToString();
				break;
			case 20:
				title = getTotalTimeToString();
				break;
			case 21:
				title = mContext.getString(R.string.bong_day_step_desc_txt, getSteps());
				break;
			case 22:
				title = mContext.getString(R.string.bong_day_energy_desc_txt, getEnergyForCalories());
				break;
			case 30:
				title = mContext.getString(R.string.bong_day_energy_desc_txt, getEnergyForCalories());
				break;
			case 31:
				title = mContext.getString(R.string.bong_day_step_desc_txt, getSteps());
				break;
			case 32:
				title = mContext.getString(R.string.bong_day_energy_desc_txt, getEnergyForCalories());
				break;
			case 33:
				title = mContext.getString(R.string.bong_day_distance_desc_txt, getDistance()/1000);
				break;
			case 40:
				title = mContext.getString(R.string.bong_day_energy_desc_txt, getEnergyForCalories());
				break;
			case 41:
				title = mContext.getString(R.string.bong_day_energy_desc_txt, getEnergyForCalories());
				break;
			case 50:
				title = mContext.getString(R.string.bong_day_bike_desc_txt, getSpeed());
				break;
			case 51:
				title = mContext.getString(R.string.bong_day_vehic_desc_txt, getDistance()/1000);
				break;
			case 91:
				break;
			case 92:
				break;
		}
		return title;
	}
}
