/*
 * A timeline block holds one stretch of activity: a numeric type code, millisecond start and end
 * times, metrics (calories, steps, distance, speed, score), optional child blocks and optional hi
 * events. The predicates compare the type code against BlockType indexes, and getType and
 * getDescription map the code back to an enum entry, with QUIET for any unknown code. The share
 * and line text methods switch on the same code to pick Android string and drawable resources.
 * They fill those with the metrics, the energy conversion and the duration text inherited from
 * TimeLineEvent.
 */
package com.dalrerel.sdk.algorithm;

import android.content.Context;

import com.dalrerel.sdk.ResourceIds.DrawableRes;
import com.dalrerel.sdk.ResourceIds.StringRes;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.ArrayList;

/**
 * @hide
 */
public class TimeLineBlock extends TimeLineEvent {
    public String blockId;
    public float calories;
    /**
     * Int flag; isBlock() treats only the value 1 as true, so 2 or -1 read as false.
     */
    public int isBlock;
    public int sleepNum;
    public double distance;
    public int step;
    public double speed;
    public double score;
    /**
     * Int flag; isGps() treats only 1 as true.
     */
    public int isGps;
    /**
     * Written by setSession; the isSession() method does not read this field and decides from
     * blocks instead.
     */
    public int isSession;
    /**
     * Only 1 means true; TimeLineDay.getTimeLineBlocks sets it to 1 on the first child of the
     * session it expands.
     */
    public int isFirstItemBlock;

    /**
     * Child blocks of a session; a non-empty list makes isSession() true, and
     * TimeLineDay.getTimeLineBlocks splices these children in place of their parent.
     */
    public ArrayList<TimeLineBlock> blocks;
    /**
     * Hi events attached to this block; a non-empty list makes isHiBlock() true, and getHiUserId
     * indexes into it.
     */
    public ArrayList<TimeLineEventHi> hiEvents;

    public TimeLineBlock() {
        // Code 1 matches no BlockType index, so getType() and getDescription() fall back to QUIET
        // until a real code is assigned.
        type = 1;
        // The three timestamps come from separate clock reads, so they can differ by a
        // millisecond; when start equals end, the duration methods still count one minute.
        date = System.currentTimeMillis();
        startTime = System.currentTimeMillis();
        endTime = System.currentTimeMillis();
        score = 0;
        sleepNum = 0;
        calories = 0;
        distance = 0.0;
        step = 0;
        isGps = 0;
        speed = 0.0;
    }

    /**
     * Copies the type, the timestamps and the scalar metrics only; blockId, the isBlock, isSession
     * and isFirstItemBlock flags, blocks and hiEvents keep this object's values. It returns this
     * so calls can chain.
     */
    public TimeLineBlock setBongDailyBlockWithoutPoints(TimeLineBlock newBlock) {
        this.type = newBlock.type;
        this.date = newBlock.date;
        this.startTime = newBlock.startTime;
        this.endTime = newBlock.endTime;
        this.score = newBlock.score;
        this.sleepNum = newBlock.sleepNum;
        this.calories = newBlock.calories;
        this.distance = newBlock.distance;
        this.step = newBlock.step;
        this.isGps = newBlock.isGps;
        this.speed = newBlock.speed;
        return this;
    }

    /**
     * Decided only by the child list, not by the isSession field: a null or empty blocks list
     * gives false.
     */
    public boolean isSession() {
        if (blocks != null && blocks.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isBlock() {
        if (isBlock == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFirstItemBlock() {
        if (isFirstItemBlock == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isHiBlock() {
        if (hiEvents != null && hiEvents.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Sets only the int field; isSession() keeps answering from blocks, so this call does not
     * change that result.
     */
    public void setSession(int session) {
        this.isSession = session;
    }

    /**
     * True for codes 100, 101 and 102 only; wake (103) is left out and has its own isSleepWake.
     * This test also gates getScore and getSleepTime.
     */
    public boolean isSleepType() {
        if (type == BlockType.SLEEP.getIndex() || type == BlockType.SLEEPLIGHT.getIndex() || type == BlockType.SLEEPDEEP.getIndex()) {
            return true;
        }

        return false;
    }

    public boolean isSleepWake() {
        if (type == BlockType.SLEEPWAKE.getIndex()) {
            return true;
        }

        return false;
    }

    /**
     * Plain negation of isBong, so sleep, walk, quiet, vehicle, system codes and unknown codes all
     * count here.
     */
    public boolean isNobong() {
        return !isBong();
    }

    /**
     * Covers the six workout codes 201 to 206: warming up, stride, sport, run, bike and swim.
     */
    public boolean isBong() {
        if (type == BlockType.WARMINGUP.getIndex()
                || type == BlockType.STRIDE.getIndex()
                || type == BlockType.SPORT.getIndex()
                || type == BlockType.RUN.getIndex()
                || type == BlockType.BIKE.getIndex()
                || type == BlockType.SWIM.getIndex()

                ) {
            return true;
        }

        return false;
    }

    public boolean isBike(){
        if (type == BlockType.BIKE.getIndex()){
            return true;
        }

        return false;
    }

    public boolean isRun() {
        if (type == BlockType.RUN.getIndex()) {
            return true;
        }

        return false;
    }

    public boolean isWalk() {
        if (type == BlockType.WALK.getIndex()) {
            return true;
        }

        return false;
    }

    public boolean isStride() {
        if (type == BlockType.STRIDE.getIndex()) {
            return true;
        }

        return false;
    }

    public boolean isVehic() {
        if (type == BlockType.VEHIC.getIndex()) {
            return true;
        }

        return false;
    }

    public boolean isGps() {
        if (isGps == 1) {
            return true;
        }

        return false;
    }

    public boolean isSwim() {
        if (type == BlockType.SWIM.getIndex()) {
            return true;
        }

        return false;
    }

    public boolean isChargingType() {
        if (type == BlockType.CHARGING.getIndex()) {
            return true;
        }
        return false;
    }

    public boolean isTakeOffType() {
        if (type == BlockType.TAKEOFF.getIndex()) {
            return true;
        }
        return false;
    }

    public boolean isWhoopsType() {
        if (type == BlockType.OUCH.getIndex()) {
            return true;
        }
        return false;
    }

    public boolean isBindType() {
        if (type == BlockType.BIND.getIndex()) {
            return true;
        }
        return false;
    }

    public boolean isUnbindType() {
        if (type == BlockType.UNBIND.getIndex()) {
            return true;
        }
        return false;
    }

    /**
     * False only for takeoff (4), charging (5), bind (1001) and unbind (1002); OUCH (6), HI (1101)
     * and unknown codes return true.
     */
    public boolean isMore() {
        return !(isChargingType() || isTakeOffType() || isBindType() || isUnbindType());
    }

    /**
     * Returns 0 when hiEvents is null or idx is at or beyond its size. The check covers only the
     * upper bound, so idx must be non-negative. For example, with two events, idx 1 gives the
     * second event's sender id and idx 2 gives 0.
     */
    public long getHiUserId(int idx) {
        if (hiEvents != null && hiEvents.size() > idx) {
            return hiEvents.get(idx).getHiUserId();
        }
        return 0;
    }


    public double getScore() {
        // A stored score is hidden for every non-sleep code, wake included. getShareDesc reads the
        // raw field for quiet blocks, so it bypasses this gate.
        if (!isSleepType()) {
            return 0;
        }
        return score;
    }

    public double getCalories() {
        return calories;
    }

    /**
     * All energy texts in the share and line descriptions go through this scaling into the
     * chosen energy unit (BongSdk.caloriesToEnergy, as BongDailyBlock and the day's ring use)
     * rather than the raw calories.
     */
    public double getEnergyForCalories() {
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


    /**
     * This switch and the one in getType use the same code-to-entry table, so the result always
     * equals getType().getDescription(). Any new code must be added to both.
     */
    public String getDescription() {
        BlockType desType = BlockType.QUIET;

        switch (type) {
            case 1101:
                desType = BlockType.HI;
                break;
            case 1002:
                desType = BlockType.UNBIND;
                break;
            case 1001:
                desType = BlockType.BIND;
                break;
            case 100:
                desType = BlockType.SLEEP;
                break;
            case 101:
                desType = BlockType.SLEEPDEEP;
                break;
            case 102:
                desType = BlockType.SLEEPLIGHT;
                break;
            case 103:
                desType = BlockType.SLEEPWAKE;
                break;
            case 5:
                desType = BlockType.CHARGING;
                break;
            case 201:
                desType = BlockType.WARMINGUP;
                break;
            case 202:
                desType = BlockType.STRIDE;
                break;
            case 203:
                desType = BlockType.SPORT;
                break;
            case 204:
                desType = BlockType.RUN;
                break;
            case 205:
                desType = BlockType.SWIM;
                break;
            case 206:
                desType = BlockType.BIKE;
                break;
            case 301:
                desType = BlockType.QUIET;
                break;
            case 302:
                desType = BlockType.WALK;
                break;
            case 303:
                desType = BlockType.VEHIC;
                break;
            case 304:
                desType = BlockType.ACTIVITY;
                break;
            case 4:
                desType = BlockType.TAKEOFF;
                break;
            case 6:
                desType = BlockType.OUCH;
                break;
            default:
                break;
        }


        return desType.getDescription();
    }


    /**
     * Unknown codes, including the constructor's default of 1, come back as QUIET rather than
     * null. Callers therefore cannot tell an unknown code from a real quiet block.
     */
    public BlockType getType() {
        BlockType desType = BlockType.QUIET;

        switch (type) {
            case 1101:
                desType = BlockType.HI;
                break;
            case 1002:
                desType = BlockType.UNBIND;
                break;
            case 1001:
                desType = BlockType.BIND;
                break;
            case 100:
                desType = BlockType.SLEEP;
                break;
            case 101:
                desType = BlockType.SLEEPDEEP;
                break;
            case 102:
                desType = BlockType.SLEEPLIGHT;
                break;
            case 103:
                desType = BlockType.SLEEPWAKE;
                break;
            case 5:
                desType = BlockType.CHARGING;
                break;
            case 201:
                desType = BlockType.WARMINGUP;
                break;
            case 202:
                desType = BlockType.STRIDE;
                break;
            case 203:
                desType = BlockType.SPORT;
                break;
            case 204:
                desType = BlockType.RUN;
                break;
            case 205:
                desType = BlockType.SWIM;
                break;
            case 206:
                desType = BlockType.BIKE;
                break;
            case 301:
                desType = BlockType.QUIET;
                break;
            case 302:
                desType = BlockType.WALK;
                break;
            case 303:
                desType = BlockType.VEHIC;
                break;
            case 304:
                desType = BlockType.ACTIVITY;
                break;
            case 4:
                desType = BlockType.TAKEOFF;
                break;
            case 6:
                desType = BlockType.OUCH;
                break;
            default:
                break;
        }

        return desType;
    }

    public float measureHeight(BongSdk bong) {
        // Height is (defaultSegmentSize + 2) × defaultWeight with a floor of 200. For example,
        // segment size 10 and weight 15 give 180, which is raised to 200; weight 20 gives 240.
        return Math.max((bong.defaultSegmentSize + 2) * bong.defaultWeight, 200);
    }

    public float measureHeight2(BongSdk bong) {
        // Unlike measureHeight, this has no minimum: it is always 7 × defaultWeight.
        return 7 * bong.defaultWeight;
    }

    /**
     * Returns 0 for non-sleep codes, including wake. Like the inherited duration methods it adds
     * one minute, so start equal to end gives 60000 ms.
     */
    public long getSleepTime() {
        if (!isSleepType()) {
            return 0;
        }
        return this.endTime - this.startTime + 60 * 1000;
    }

    public String getShareTitle(Context context, String name) {
        // The generic title, built from name, duration text and description, is computed first. It
        // stays the result for every code the switch does not override.
        String str = context.getString(StringRes.share_sport_title_txt, name, getTotalTimeToString(), getDescription());

        switch (type) {
            case 202:
                str = context.getString(StringRes.share_sport_title_for_stride_txt, name, getSteps());
                break;
            case 204:
                // Distance goes in unscaled here, while getShareDesc and getLineDesc divide it by
                // 1000 before formatting.
                str = context.getString(StringRes.share_sport_title_for_run_txt, name, getDistance());
                break;
            case 206:
                str = context.getString(StringRes.share_sport_title_for_bike_txt, name, getSpeed(), getTotalTimeToString());
                break;
            case 303:
                str = context.getString(StringRes.share_sport_title_for_vehicle_txt, name, getTotalTimeToString());
                break;
            case 301:
                str = context.getString(StringRes.share_sport_title_for_quiet_txt, name, getTotalTimeToString());
                break;
            case 302:
                str = context.getString(StringRes.share_sport_title_for_walk_txt, name, getSteps());
                break;
            default:
                break;
        }

        return str;
    }

    public String getShareDesc(Context context) {
        // Fixed fallback text for codes with no case below, such as 304, 4, 5, 6, 1001, 1002 and
        // 1101.
        String str = "bong，向更好的自己致敬";
        switch (type) {
            case 100:
            case 101:
            case 102:
            case 103:
                // All four sleep codes use getScore, which returns 0 for wake (103), so a wake
                // block always shares a score of 0.
                str = context.getString(StringRes.share_sleep_desc_txt, getScore());
                break;
            case 201:
            case 203:
                str = context.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
                break;
            // Code 41 has no BlockType entry; here it gets the same energy text as the workout
            // codes.
            case 41:
                str = context.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
                break;
            case 204:
                str = context.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
                break;
            case 202:
                str = context.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
                break;
            case 206:
                str = context.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
                break;
            case 205:
                str = context.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
                break;
            case 303:
                // Distance is divided by 1000 before formatting, so 12500 becomes 12.5.
                str = context.getString(StringRes.share_vehic_desc_txt, getDistance() / 1000);
                break;
            case 301:
                // Reads the score field directly, because getScore would return 0 for this
                // non-sleep code.
                str = context.getString(StringRes.share_quiet_desc_txt, score);
                break;
            case 302:
                str = context.getString(StringRes.share_energy_desc_txt, getEnergyForCalories());
                break;

            default:
                break;
        }

        return str;
    }

    public int getShareIcon() {
        // The launcher icon is the default. Codes 4, 5 and 6 set it explicitly to the same value,
        // and unlisted codes such as 304, 1001, 1002 and 1101 keep it.
        int id = DrawableRes.ic_launcher;

        switch (type) {
            case 100:
            case 101:
            case 102:
            case 103:
                id = DrawableRes.share_icon_sleep;
                break;
            case 201:
                id = DrawableRes.share_icon_light_sport;
                break;
            // Code 41 shares the swim icon.
            case 41:
                id = DrawableRes.share_icon_swim;
                break;
            case 204:
                id = DrawableRes.share_icon_run;
                break;
            case 202:
                id = DrawableRes.share_icon_stride;
                break;
            case 206:
                id = DrawableRes.share_icon_bike;
                break;
            case 205:
                id = DrawableRes.share_icon_swim;
                break;
            case 203:
                id = DrawableRes.share_icon_sport;
                break;
            case 303:
                id = DrawableRes.share_icon_vehic;
                break;
            case 301:
                id = DrawableRes.share_icon_quiet;
                break;
            case 302:
                id = DrawableRes.share_icon_walk;
                break;
            case 4:
                id = DrawableRes.ic_launcher;
                break;
            case 5:
                id = DrawableRes.ic_launcher;
                break;
            case 6:
                id = DrawableRes.ic_launcher;
                break;
            default:
                break;
        }

        return id;
    }

    public String getLineTitle(Context context) {
        // Unlisted codes, HI (1101) among them, produce an empty title.
        String str = "";

        switch (type) {
            case 100:
            case 101:
            case 102:
            case 103:
                // Sleep, bind, unbind, charging, takeoff, OUCH and quiet show the description
                // alone.
                str = getDescription();
                break;
            case 1002:
            case 1001:
                str = getDescription();
                break;
            case 5:
                str = getDescription();
                break;
            case 201:
                // Timed codes append a space and the duration text. For example, a run whose split
                // duration is 30 minutes and 0 seconds reads as the run description, a space, then
                // 30分钟.
                str = getDescription() + " " + getTotalTimeToString();
                break;
            case 41:
                str = getDescription() + " " + getTotalTimeToString();
                break;
            case 4:
                str = getDescription();
                break;
            case 204:
                str = getDescription() + " " + getTotalTimeToString();
                break;
            case 203:
                str = getDescription() + " " + getTotalTimeToString();
                break;
            case 202:
                str = getDescription() + " " + getTotalTimeToString();
                break;
            case 206:
                str = getDescription() + " " + getTotalTimeToString();
                break;
            case 205:
                str = getDescription() + " " + getTotalTimeToString();
                break;
            case 6:
                str = getDescription();
                break;
            case 304:
                str = getDescription() + " " + getTotalTimeToString();
                break;
            case 301:
                str = getDescription();
                break;
            case 303:
                str = getDescription() + " " + getTotalTimeToString();
                break;
            case 302:
                str = getDescription() + " " + getTotalTimeToString();
                break;

            default:
                break;
        }

        return str;
    }

    public String getLineDesc(Context context) {
        // Unlisted codes, including HI, yield an empty string.
        String str = "";
        switch (type) {
            case 100:
            case 101:
            case 102:
            case 103:
                // Sleep, bind, charging, takeoff, OUCH and quiet describe the line by duration.
                // Workouts use energy, distance, steps or speed instead.
                str = getTotalTimeToString();
                break;
            case 1002:
            case 1001:
                str = getTotalTimeToString();
                break;
            case 5:
                str = getTotalTimeToString();
                break;
            case 201:
                str = context.getString(StringRes.bong_day_energy_desc_txt, getEnergyForCalories());
                break;
            case 203:
                str = context.getString(StringRes.bong_day_energy_desc_txt, getEnergyForCalories());
                break;
            case 204:
                // Divided by 1000 before formatting, as in the vehicle case, so 5000 becomes 5.0.
                str = context.getString(StringRes.bong_day_distance_desc_txt, getDistance() / 1000);
                break;
            case 202:
                str = context.getString(StringRes.bong_day_step_desc_txt, getSteps());
                break;
            case 206:
                str = context.getString(StringRes.bong_day_bike_desc_txt, getSpeed());
                break;
            case 205:
                str = context.getString(StringRes.bong_day_energy_desc_txt, getEnergyForCalories());
                break;
            case 41:
                str = context.getString(StringRes.bong_day_energy_desc_txt, getEnergyForCalories());
                break;
            case 304:
                // Activity (304) gets the energy line here, although getShareDesc gives it the
                // fixed fallback text.
                str = context.getString(StringRes.bong_day_energy_desc_txt, getEnergyForCalories());
                break;
            case 4:
                str = getTotalTimeToString();
                break;
            case 6:
                str = getTotalTimeToString();
                break;
            case 301:
                str = getTotalTimeToString();
                break;
            case 303:
                str = context.getString(StringRes.bong_day_vehic_desc_txt, getDistance() / 1000);
                break;
            case 302:
                str = context.getString(StringRes.bong_day_step_desc_txt, getSteps());
                break;

            default:
                break;
        }

        return str;
    }
}
