/*
 * Represents one timed segment of tracker data, such as sleep, quiet time, walking, a sport or a
 * device state, identified by the integer code in type. getSubType maps that code to a
 * BongSubType, and the kind checks, share texts, share icons and list lines all branch on the same
 * code. Durations are computed from startTime and endTime with one minute added, so a block covers
 * its final minute. The values list feeds the chart: measureHeight sizes the curve from the point
 * count and generatePoint turns the values into normalised ChartPoints.
 */
package com.dalrerel.bong.algorithm;

import android.content.Context;

import com.dalrerel.sdk.ResourceIds.DrawableRes;
import com.dalrerel.sdk.ResourceIds.StringRes;
import com.dalrerel.bong.model.BaseModel;
import com.dalrerel.bong.sdk.BongSdk;
import com.dalrerel.bong.util.DurationSplitter;
import com.dalrerel.bong.views.ChartPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BongDailyBlock extends BaseModel {
    public long id;

    /**
     * 片段类型，对应关系见 {@link #getSubType()}
     */
    public int type = 1;

    /**
     * getSubType ignores this field and derives the kind from type alone;
     * setBongDailyBlockWithoutPoints still copies it.
     */
    public int subType = 1;

    /**
     * 日期，格式为毫秒表示的时间戳
     */
    public long date = System.currentTimeMillis();;

    /**
     * 起始时间，格式为毫秒表示的时间戳
     */
    public long startTime = System.currentTimeMillis();

    /**
     * 结束时间，格式为毫秒表示的时间戳
     */
    public long endTime = System.currentTimeMillis();

    /**
     * 曲线的Y轴数据
     */
    public ArrayList<Integer> values = new ArrayList<Integer>();

    /**
     * Session中包含的block id
     */
    public String blockIds;

    public int userId = 0;

    /**
     * 段点评
     */
    public double score = 0;

    /**
     * 睡眠时间
     */
    public int sleepNum = 0;

    /**
     * 深睡时间
     */
    public int dsNum = 0;

    /**
     * 浅睡时间
     */
    public int lsNum = 0;

    /**
     * 清醒时间
     */
    public int wakeNum = 0;

    /**
     * 唤醒的次数
     */
    public int wakeTimes = 0;

    /**
     * 能量消耗
     */
    public float calories = 0;

    public int actTime = 0;
    public int nonActTime = 0;

    /**
     * 步数
     */
    public int step = 0;

    /**
     * 距离 单位米
     */
    public double distance = 0;

    /**
     * 是否是gps数据  1：gps数据
     */
    public int isGps = 0;

    /**
     * 平均速度
     */
    public double speed = 0;

    /**
     * 父Session
     */
    public ArrayList<BongDailyBlock> parentSession;

    /**
     * 子Session
     */
    public ArrayList<BongDailyBlock> childSession;

    /**
     * 复制一个Block除数据点外的属性
     */
    public BongDailyBlock setBongDailyBlockWithoutPoints(BongDailyBlock aBongDailyBlock) {
        // Copies every scalar field, id included, but gives this block a fresh empty values list,
        // dropping any points it held, and leaves blockIds, isSession, isSelected, isExpand,
        // unexpandable and the parent and child session lists as they were.
        type = aBongDailyBlock.type;
        subType = aBongDailyBlock.subType;
        date = aBongDailyBlock.date;
        startTime = aBongDailyBlock.startTime;
        endTime = aBongDailyBlock.endTime;
        values = new ArrayList<>();
        userId = aBongDailyBlock.userId;
        score = aBongDailyBlock.score;
        sleepNum = aBongDailyBlock.sleepNum;
        dsNum = aBongDailyBlock.dsNum;
        lsNum = aBongDailyBlock.lsNum;
        wakeNum = aBongDailyBlock.wakeNum;
        wakeTimes = aBongDailyBlock.wakeTimes;
        calories = aBongDailyBlock.calories;
        actTime = aBongDailyBlock.actTime;
        nonActTime = aBongDailyBlock.nonActTime;
        distance = aBongDailyBlock.distance;
        step = aBongDailyBlock.step;
        isGps = aBongDailyBlock.isGps;
        speed = aBongDailyBlock.speed;
        id = aBongDailyBlock.id;

        // Returns this so the call can be chained, e.g. on a newly constructed block.
        return this;
    }

    /**
     * Stored as an int; only the value 1 counts as a session, so any other value, including 2,
     * reads as false.
     */
    public int isSession;
    public boolean isSession() {
        return isSession == 1;
    }

    public void setSession(int isSession) {
        this.isSession = isSession;
    }

    public ArrayList<Integer> getPointXList() {
        // Returns the live list, not a copy, so changes made by the caller alter this block's
        // curve.
        return values;
    }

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


    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

   /**
    * Kept as 1 or 0 by setExpand; isExpand() is true only for 1.
    */
   protected int isExpand;
   // 不可打开，控制一些block
    protected boolean unexpandable = false;

    public boolean isExpand() {
        return isExpand == 1;
    }

    public boolean isUnexpandable() {
        return unexpandable;
    }

    public void setUnexpandable() {
        // Within this class the flag only ever goes from false to true; measureHeight and
        // generatePoint read it.
        unexpandable = true;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand ? 1 : 0;
    }

    /**
     * 得到该段type对应的子类型
     */
    public BongSubType getSubType() {
        // Quiet is the fallback, so codes with no case, such as 3 or 90, are treated the same as
        // 20 by every check that goes through this method.
        BongSubType subType = BongSubType.Quiet;
        switch (type) {
            case 0:
                subType = BongSubType.TakeOff;
                break;
            case 1:
                subType = BongSubType.Charging;
                break;
            case 2:
                subType = BongSubType.Whoops;
                break;
            case 10:
                subType = BongSubType.Sleep;
                break;
            case 11:
                subType = BongSubType.SLEEP_DEEP;
                break;
            case 12:
                subType = BongSubType.SLEEP_LIGHT;
                break;
            case 13:
                subType = BongSubType.SLEEP_WAKE;
                break;
            case 20:
                subType = BongSubType.Quiet;
                break;
            case 21:
                subType = BongSubType.Walk;
                break;
            case 22:
                subType = BongSubType.Activity;
                break;
            case 30:
                subType = BongSubType.LightSport;
                break;
            case 31:
                subType = BongSubType.Stride;
                break;
            case 32:
                subType = BongSubType.Sport;
                break;
            case 33:
                subType = BongSubType.Run;
                break;
            case 40:
                subType = BongSubType.Swim;
                break;
            case 41:
                subType = BongSubType.Dabble;
                break;
            case 50:
                subType = BongSubType.Bike;
                break;
            case 51:
                subType = BongSubType.Vehic;
                break;
            case 91:
                subType = BongSubType.ChineseNewYear;
                break;
            case 92:
                subType = BongSubType.ChineseMahjong;
                break;
            default:
                break;
        }
        return subType;
    }

    /**
     * 该block是否为睡眠类型
     */
    public boolean isSleepType() {
        // Covers the Sleep, SLEEP_LIGHT and SLEEP_DEEP indices but not SLEEP_WAKE, which has its
        // own check; getSleepTime and getScore return 0 whenever this is false.
        return type == BongSubType.Sleep.getIndex() || type == BongSubType.SLEEP_LIGHT.getIndex() || type == BongSubType.SLEEP_DEEP.getIndex();
    }

    public boolean isSleepWake() {
        return type == BongSubType.SLEEP_WAKE.getIndex();
    }
    public boolean isNobong() {
        return !isBong();
    }

    /**
     * 是否为运动类型
     */
    public boolean isBong() {
        // Seven sport kinds count; Walk and Activity do not, so isNobong is true for walking,
        // quiet, sleep, festival and device-state blocks.
        return type == BongSubType.LightSport.getIndex() || type == BongSubType.Stride.getIndex() || type == BongSubType.Sport.getIndex() || type == BongSubType.Run.getIndex()
                        || type == BongSubType.Bike.getIndex() || type == BongSubType.Dabble.getIndex() || type == BongSubType.Swim.getIndex();
    }
    // 专门判断骑行
    public boolean isBike() {
        // These checks go through getSubType, so an unknown code, which maps to Quiet, never
        // matches them.
        return getSubType() == BongSubType.Bike;
    }

    public boolean isRun() {
        return getSubType() == BongSubType.Run;
    }

    public boolean isWalk() {
        return getSubType() == BongSubType.Walk;
    }

    public boolean isStride() {
        return getSubType() == BongSubType.Stride;
    }

    public boolean isVehic() {
        return getSubType() == BongSubType.Vehic;
    }

    public boolean isGps() {
        return isGps == 1;
    }

    public boolean isSwim() {
        return getSubType() == BongSubType.Swim;
    }

    public boolean isChargingType() {
        return type == BongSubType.Charging.getIndex();
    }

    public boolean isTakeOffType() {
        return type == BongSubType.TakeOff.getIndex();
    }

    public boolean isWhoopsType() {
        return type == BongSubType.Whoops.getIndex();
    }

    public boolean isNoMore() {
        // True for the three device-state kinds: charging, taken off and whoops.
        return isChargingType() || isTakeOffType() || isWhoopsType();
    }

    public boolean isFestival() {
        return type == BongSubType.ChineseNewYear.getIndex() || type == BongSubType.ChineseMahjong.getIndex();
    }


    /**
     * 返回段的总时长，格式：x天y小时|x小时y分钟|x分钟y秒|x秒
     *
     * @return 格式：x天y小时|x小时y分钟|x分钟y秒|x秒
     */
    public String getTotalTimeToString() {
        // 默认毫秒
        final int[] times = DurationSplitter.split(getEndTime().getTime() - getStartTime().getTime() + 60 * 1000);

        // The span is end minus start plus 60,000 ms, split into the four parts read below as
        // days, hours, minutes and seconds; only the largest non-zero unit and the next one
        // appear, and the next is dropped when zero. Example: start 10:00:00, end 10:29:00 gives
        // 30 minutes and so 30分钟, while 2 days 0 hours 15 minutes gives just 2天.
        if (times[0] > 0) {
            return times[1] > 0 ? times[0] + "天" + times[1] + "小时" : times[0] + "天";
        }
        if (times[1] > 0) {
            return times[2] > 0 ? times[1] + "小时" + times[2] + "分钟" : times[1] + "小时";
        }
        if (times[2] > 0) {
            return times[3] > 0 ? times[2] + "分钟" + times[3] + "秒" : times[2] + "分钟";
        }
        return times[3] + "秒";
    }

    /**
     * 返回段的总时长，格式：分钟
     * 
     * @return 格式：分钟
     */
    public int getTotalTimeToMinutes() {
        // Adds one minute, then divides with truncation: a 90-second span gives (90,000 + 60,000)
        // / 60,000 = 2, and equal start and end give 1.
        return (int) ((getEndTime().getTime() - getStartTime().getTime() + 60 * 1000) / (60 * 1000));
    }

    /**
     * 睡眠时长，非睡眠类型返回0
     * 
     * @return 单位，毫秒
     */
    public long getSleepTime() {
        if (!isSleepType()) {
            return 0;
        }
        // In milliseconds with the same added minute, so a sleep block whose start equals its end
        // counts 60,000.
        return endTime - startTime + 60000;
    }

    /**
     * 睡眠类型的点评值，其它类型返回0
     * 
     * @return 点评值
     */
    public double getScore() {
        // Non-sleep blocks report 0 here, but getShareDesc reads the score field directly for
        // quiet blocks.
        if (!isSleepType()) {
            return 0.0;
        }
        return score;
    }

    /**
     * @return 深睡时间
     */
    public int getDeepSleepTime() {
        return dsNum;
    }

    /**
     * @return 浅睡时间
     */
    public int getLightSleepTime() {
        return lsNum;
    }

    /**
     * 睡眠|清醒时间
     *
     * @return 睡眠|清醒时间
     */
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
        // Scales calories by BongSdk.CALORIES_PER_UNIT; this scaled value is the one the share and
        // line texts show.
        return calories * BongSdk.CALORIES_PER_UNIT;
    }

    /**
     * 步数
     */
    public int getSteps() {
        return step;
    }

    /**
     * 距离 单位米
     */
    public double getDistance() {
        return distance;
    }

    /**
     * 速度
     */
    public double getSpeed() {
        return speed;
    }

    /**
     * 得到本片段type代表的描述
     */
    public String getDescription() {
        return getSubType().getDescription();
    }

    /**
     * 测量该block绘制的高度
     */
    public float measureHeight(BongSdk sdk) {
        try {

            float h;
            // Branch order matters: an expandable session uses all its points; otherwise sleep
            // blocks are capped at 25 points even when unexpandable, other unexpandable blocks at
            // 7, and the rest at 10.
            if (isSession() && !unexpandable) {
                h = values.size() * sdk.curvePointSpacing;
            } else if (isSleepType()) {
                h = (values.size() > 25 ? 25 : values.size()) * sdk.curvePointSpacing;
            } else if (unexpandable) {
                h = (values.size() > 7 ? 7 : values.size()) * sdk.curvePointSpacing;
            } else {
                h = (values.size() > 10 ? 10 : values.size()) * sdk.curvePointSpacing;
            }

            // The result is never below minCurvePoints + 2 spacings. Example: a plain sport block
            // with 15 values, spacing 4 and minCurvePoints 5 gives min(15, 10) * 4 = 40 against a
            // floor of 28, so 40.
            float realHeight = Math.max((sdk.minCurvePoints + 2) * sdk.curvePointSpacing, h);
            return realHeight;
        } catch (Exception e) {
            // Any exception, such as one from a null values list, is printed and the height
            // becomes 0.
            e.printStackTrace();
        }

        return 0;
    }

    public float measureHeight2(BongSdk sdk) {
        // Always seven spacings, whatever the block holds.
        float h;
        h = 7 * sdk.curvePointSpacing;
        return h;
    }

    public List<ChartPoint> generatePoint() {
        List<ChartPoint> list = new ArrayList<ChartPoint>();
        if (values != null) {
            // Works on a copy so the padding below never changes this block's values.
            List<Integer> values = new ArrayList<Integer>(this.values);
            int vSize = values.size();
            // 点数太少时补足到8个点
            if (vSize > 2 && vSize <= 7) {
                // Each pass inserts the second value again at index 1 until there are 8 points,
                // e.g. [a, b, c] becomes [a, b, b, b, b, b, b, c]; lists of 0 to 2 points or more
                // than 7 are left as they are.
                for (int i = vSize; i <= 7 && vSize > 2; i++, vSize++) {
                    values.add(1, values.get(1));
                }
            }
            double space = 0d;
            if (vSize > 1) {
                // Positions run evenly from 0 to 1, e.g. 8 points lie 1/7 apart; with fewer than 2
                // values neither loop nor tail adds a point, so the list comes back empty.
                space = 1d / (vSize - 1);
            }
            for (int i = 0; i < vSize - 1; i++) {
                // 防止重叠 高一点
                int v = values.get(i);
                // The raise applies to every point but the first and last, and only for
                // non-session or unexpandable blocks; it comes before clamping, so a value of 80
                // becomes 100, is clamped to 90 and is stored as 90 / 200 = 0.45.
                if ((i > 0) && (!isSession() || unexpandable)) {
                    v += 20;
                }
                v = adjustValue(v);

                list.add(new ChartPoint(v / 200d, i * space));
            }
            // The last point is never raised and sits exactly at position 1.
            if (vSize > 1) {
                int v = values.get(vSize - 1);
                v = adjustValue(v);
                list.add(new ChartPoint(v / 200d, 1d));
            }
        }
        return list;
    }

    private int adjustValue(int v) {
        // Clamps into -90..90, so the value stored in a ChartPoint stays within -0.45..0.45.
        if (v > 0) {
            v = v > 90 ? 90 : v;
        } else {
            v = v <= -90 ? -90 : v;
        }
        return v;
    }

    /**
     * 根据片段制作分享的标题
     *
     * @param n
     *            分享人
     */
    public String getShareTitle(Context ctx, String n) {
        // A generic title with the duration and the kind's titleResId is built first and replaced
        // for codes 20, 21, 31, 33, 50 and 51; the run title passes getDistance() unchanged, in
        // metres.
        String title = ctx.getString(StringRes.share_sport_title_txt, n, getTotalTimeToString(), getSubType().titleResId);
        switch (type) {
        case 20:
            title = ctx.getString(StringRes.share_sport_title_for_quiet_txt, n, getTotalTimeToString());
            break;
        case 21:
            title = ctx.getString(StringRes.share_sport_title_for_walk_txt, n, getSteps());
            break;
        case 31:
            title = ctx.getString(StringRes.share_sport_title_for_stride_txt, n, getSteps());
            break;
        case 33:
            title = ctx.getString(StringRes.share_sport_title_for_run_txt, n, getDistance());
            break;
        case 51:
            title = ctx.getString(StringRes.share_sport_title_for_vehicle_txt, n, getTotalTimeToString());
            break;
        case 50:
            title = ctx.getString(StringRes.share_sport_title_for_bike_txt, n, getSpeed(), getTotalTimeToString());
            break;
        default:
            break;
        }

        return title;
    }

    /**
     * 返回分享文字信息，主打点评
     */
    public String getShareDesc(Context ctx) {
        // This fixed text is kept for codes with no case, such as 0, 1, 2, 22, 91 and 92. Sleep
        // codes format getScore(), which is 0 unless isSleepType holds, while code 20 formats the
        // raw score field.
        String desc = "bong，向更好的自己致敬";
        switch (type) {
        case 10:
            // 睡眠的提示
        case 11:
        case 12:
        case 13:
            desc = ctx.getString(StringRes.share_sleep_desc_txt, getScore());
            break;
        case 20:
            desc = ctx.getString(StringRes.share_quiet_desc_txt, score);
            break;
        case 21:
            // 走路的提示
        case 30:
            desc = ctx.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
            break;
        case 31:
            desc = ctx.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
            break;
        case 32:
        case 33:
            desc = ctx.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
            break;
        case 40:
        case 41:
            desc = ctx.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
            break;
        case 50:
            desc = ctx.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
            break;
        case 51:
            // Distance is stored in metres, so dividing by 1000 gives kilometres.
            desc = ctx.getString(StringRes.share_vehic_desc_txt, getDistance()/1000);
            break;
        default:
            break;
        }
        return desc;
    }

    /**
     * 得到图标ResId
     */
    public int getShareIcon() {

        // The launcher icon stays for 0, 1, 91 and 92 and for any code without a case, such as 2
        // or 22; 40 and 41 both use the swim icon.
        int iconResId = DrawableRes.ic_launcher;
        switch (type) {
        case 10:
            // 睡眠的提示
        case 11:
        case 12:
        case 13:
            iconResId = DrawableRes.share_icon_sleep;
            break;
        case 20:
            iconResId = DrawableRes.share_icon_quiet;
            break;
        case 21:
            iconResId = DrawableRes.share_icon_walk;
            break;
        case 30:
            iconResId = DrawableRes.share_icon_light_sport;
            break;
        case 31:
            iconResId = DrawableRes.share_icon_stride;
            break;
        case 32:
            iconResId = DrawableRes.share_icon_sport;
            break;
        case 33:
            iconResId = DrawableRes.share_icon_run;
            break;
        case 40:
            iconResId = DrawableRes.share_icon_swim;
            break;
        case 41:
            iconResId = DrawableRes.share_icon_swim;
            break;
        case 51:
            iconResId = DrawableRes.share_icon_vehic;
            break;
        case 50:
            iconResId = DrawableRes.share_icon_bike;
            break;
        case 91:
            iconResId = DrawableRes.ic_launcher;
            break;
        case 92:
            iconResId = DrawableRes.ic_launcher;
            break;
        case 0:
            iconResId = DrawableRes.ic_launcher;
            break;
        case 1:
            iconResId = DrawableRes.ic_launcher;
            break;
        }

        return iconResId;
    }

    /**
     * 行为一级标题
     */
    public String getLineTitle(Context ctx) {
        // Sleep, quiet and device-state codes show the kind's description alone, activity and
        // sport codes append the duration text, and other codes such as 91 and 92 give an empty
        // string.
        String line = "";
        switch (type) {
            case 10:
                // 睡眠的提示
            case 11:
            case 12:
            case 13:
            case 20:
            case 0:
            case 1:
            case 2:
                line = getDescription();
                break;
            case 21:
            case 22:
            case 30:
            case 31:
            case 32:
            case 33:
            case 40:
            case 41:
            case 51:
            case 50:
                line = getDescription() + " " + getTotalTimeToString();
                break;
            default:
                break;
        }

        return line;
    }

    public String getLineDesc(Context ctx) {
        // Walk and stride show steps, 22, 30, 32, 40 and 41 show scaled energy, 33 and 51 show
        // kilometres, 50 shows speed, sleep, quiet and device-state codes show the duration, and
        // anything else, such as 91, gives an empty string.
        String line = "";
        switch (type) {
        case 21:
            line = ctx.getString(StringRes.bong_day_step_desc_txt, getSteps());
            break;
        case 22:
        case 30:
            line = ctx.getString(StringRes.bong_day_energy_desc_txt, getEnergyForCalories());
            break;
        case 31:
            line = ctx.getString(StringRes.bong_day_step_desc_txt, getSteps());
            break;
        case 10:
            // 睡眠的提示
        case 11:
        case 12:
        case 13:
        case 20:
        case 0:
        case 1:
        case 2:
            line = getTotalTimeToString();
            break;
        case 32:
            line = ctx.getString(StringRes.bong_day_energy_desc_txt, getEnergyForCalories());
            break;
        case 33:
            line = ctx.getString(StringRes.bong_day_distance_desc_txt, getDistance()/1000);
            break;
        case 40:
            line = ctx.getString(StringRes.bong_day_energy_desc_txt, getEnergyForCalories());
            break;
        case 41:
            line = ctx.getString(StringRes.bong_day_energy_desc_txt, getEnergyForCalories());
            break;
        case 51:
            line = ctx.getString(StringRes.bong_day_vehic_desc_txt, getDistance()/1000);
            break;
        case 50:
            line = ctx.getString(StringRes.bong_day_bike_desc_txt, getSpeed());
            break;
        default:
            break;
        }

        return line;
    }

}
