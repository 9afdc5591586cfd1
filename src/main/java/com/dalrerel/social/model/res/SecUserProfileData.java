/*
 * Holds a user's recent daily weight, activity and sleep entries and turns each kind into a series
 * keyed by day. Each getter starts from a Weekly*Array; the weight, calorie and distance arrays
 * fill keys 1 through 7 with zero. For every entry, the getter cuts the timestamp back to local
 * midnight and counts whole days back from BongSdk's corrected current time. It then writes the
 * value at key 7 minus that count, replacing the zero.
 */
package com.dalrerel.social.model.res;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.model.BaseModel2;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.ArrayList;
import java.util.Calendar;

public class SecUserProfileData extends BaseModel {


    public float defaultWeight;
    public ArrayList<UserWeightData> sleepWakes;
    public ArrayList<UserSleepData> sumSleeps;
    public ArrayList<UserCaloriesData> sums;
    public ArrayList<UserWeightData> weights;

    public class UserWeightData extends BaseModel2 {
        public int actPoint;
        public long date;
        public float weight;
    }

    public class UserSleepData extends BaseModel2 {
        public long date;
        public int dsNum;
        public int lsNum;
        public int wakeNum;
    }

    public class UserCaloriesData extends BaseModel2 {
        public float calories;
        public long date;
        public float distance;
        public int step;
    }

    public class UserSleepWakesData extends BaseModel2 {
        public long date;
        public int wakeNum;
    }

    /**
     * If now is 10:00 on day D and an entry is dated D-2 at 15:00, midnight of D-2 is 58 hours
     * back, the division gives 2, and the weight lands at key 5. An entry from today lands at key
     * 7 and one from six days back at key 1. Older entries get keys of zero or below, and a later
     * entry for the same day replaces an earlier one. weights must be non-null.
     */
    public SparseArray<Float> getUserWeightList() {
        SparseArray<Float> mWeightArrays = new WeeklyWeightArray(this);
        for (UserWeightData weekInfo : weights) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(weekInfo.date);
            // Cutting to midnight makes the count depend only on the calendar day, not on the
            // entry's time of day.
            calendar.set(calendar.HOUR_OF_DAY, 0);
            calendar.set(calendar.MINUTE, 0);
            calendar.set(calendar.SECOND, 0);
            calendar.set(calendar.MILLISECOND, 0);
            // Integer division by 86,400,000 ms floors the elapsed time to whole days.
            int interval = (int) ((BongSdk.getInstance().getCorrectedTime() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));
            mWeightArrays.put(7 - interval, weekInfo.weight);
        }
        return mWeightArrays;
    }

    /**
     * Same day keying, applied to calories from sums, which must be non-null.
     */
    public SparseArray<Float> getUserCalorieList() {
        SparseArray<Float> mCalorieArrays = new WeeklyCalorieArray(this);
        for (UserCaloriesData weekInfo : sums) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(weekInfo.date);
            calendar.set(calendar.HOUR_OF_DAY, 0);
            calendar.set(calendar.MINUTE, 0);
            calendar.set(calendar.SECOND, 0);
            calendar.set(calendar.MILLISECOND, 0);
            int interval = (int) ((BongSdk.getInstance().getCorrectedTime() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));
            mCalorieArrays.put(7 - interval, weekInfo.calories);
        }

        return mCalorieArrays;
    }

    /**
     * Same day keying, applied to distance from sums.
     */
    public SparseArray<Float> getUserDistanceList() {
        SparseArray<Float> mCalorieArrays = new WeeklyDistanceArray(this);
        for (UserCaloriesData weekInfo : sums) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(weekInfo.date);
            calendar.set(calendar.HOUR_OF_DAY, 0);
            calendar.set(calendar.MINUTE, 0);
            calendar.set(calendar.SECOND, 0);
            calendar.set(calendar.MILLISECOND, 0);
            int interval = (int) ((BongSdk.getInstance().getCorrectedTime() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));
            mCalorieArrays.put(7 - interval, weekInfo.distance);
        }

        return mCalorieArrays;
    }

    /**
     * Same day keying, applied to step counts stored as ints.
     */
    public SparseIntArray getUserStepList() {
        SparseIntArray mStepArrays = new WeeklyStepArray(this);
        for (UserCaloriesData weekInfo : sums) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(weekInfo.date);
            calendar.set(calendar.HOUR_OF_DAY, 0);
            calendar.set(calendar.MINUTE, 0);
            calendar.set(calendar.SECOND, 0);
            calendar.set(calendar.MILLISECOND, 0);
            int interval = (int) ((BongSdk.getInstance().getCorrectedTime() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));
            mStepArrays.put(7 - interval, weekInfo.step);
        }
        return mStepArrays;
    }

    /**
     * Each day's value is dsNum plus lsNum, with wakeNum left out; dsNum 120 and lsNum 300 store
     * 420. sumSleeps must be non-null.
     */
    public SparseIntArray getUserSleepList() {
        SparseIntArray mStepArrays = new WeeklySleepArray(this);
        for (UserSleepData weekInfo : sumSleeps) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(weekInfo.date);
            calendar.set(calendar.HOUR_OF_DAY, 0);
            calendar.set(calendar.MINUTE, 0);
            calendar.set(calendar.SECOND, 0);
            calendar.set(calendar.MILLISECOND, 0);
            int interval = (int) ((BongSdk.getInstance().getCorrectedTime() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));
            mStepArrays.put(7 - interval, (weekInfo.dsNum + weekInfo.lsNum));
        }
        return mStepArrays;
    }
}
