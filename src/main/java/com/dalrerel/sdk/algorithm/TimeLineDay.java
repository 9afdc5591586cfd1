/*
 * Holds a day's summary and its list of top-level timeline blocks. getTimeLineBlocks flattens that
 * list by expanding one session into its children, and the summary getters return -1 when no
 * summary is set.
 */
package com.dalrerel.sdk.algorithm;

import com.dalrerel.sdk.model.BaseModel;

import java.util.ArrayList;

/**
 * @hide
 */
public class TimeLineDay extends BaseModel {
    // bong每日汇总
    public BongDailySum bongDailySum;
    public ArrayList<TimeLineBlock> timeLineEvents;

    public ArrayList<TimeLineBlock> getTimeLineSession() {
        // Returns the stored list itself, so changes made by a caller change this day.
        return timeLineEvents;
    }

    public ArrayList<TimeLineBlock> getTimeLineBlocks(long time) {
        ArrayList<TimeLineBlock> timeLineBlocks = new ArrayList<TimeLineBlock>();

        for (TimeLineBlock ev : timeLineEvents) {
            // An event is expanded only when its endTime equals time and the helper check on its
            // blocks returns false. Its children are then added in its place; every other event is
            // added as it is.
            if (ev.endTime == time && !com.litesuits.common.a.b_2.a(ev.blocks)) {
                // Sets the flag on the stored child object, so it stays set in timeLineEvents
                // after this call returns.
                ev.blocks.get(0).isFirstItemBlock = 1;
                timeLineBlocks.addAll(ev.blocks);
            } else {
                timeLineBlocks.add(ev);
            }
        }

        return timeLineBlocks;
    }

    public boolean isEmpty() {
        return timeLineEvents == null || timeLineEvents.isEmpty();
    }

    public double getCalories() {
        if (bongDailySum == null) {
            return -1;
        }
        return bongDailySum.calories;
    }

    public int getCaloriesForJ() {
        if (bongDailySum != null) {
            // Scales by 1000 and truncates, so 1.2345 becomes 1234. Without a summary, -1 is
            // returned as the missing-data value.
            return (int) (bongDailySum.calories * 1000);
        }
        return -1;
    }

    public int getActivityMinutes() {
        if (bongDailySum != null) {
            return bongDailySum.activityMinutes;
        }
        return -1;
    }

}
