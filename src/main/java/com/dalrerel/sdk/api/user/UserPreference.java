/*
 * Holds a user's body and device preference values and supplies defaults through getDefault.
 * getActiveMins and isNoDisturbTime read the fields at call time, so they reflect whatever the
 * caller set last. isNoDisturbTime works from disturbMode, startTime and endTime, using the system
 * clock and the default Calendar time zone; it does not read the timeZone field or the disturbTime
 * string.
 */
package com.dalrerel.sdk.api.user;

import com.dalrerel.sdk.model.BaseModel;

import java.util.Calendar;

public class UserPreference extends BaseModel {
    public static final String TAG = UserPreference.class.getSimpleName();

    public int height;
    public int weight;
    public int energy;

    public int proactiveBroadcast;
    public int twinkleClock;
    public int timeZone;
    public int lab;
    public int activeMins;
    public int disturbMode;
    public String disturbTime;

    public long startTime;
    public long endTime;


    /**
     * The defaults leave startTime and endTime at zero. With disturbMode at 0, isNoDisturbTime
     * returns false before reading those times, and disturbTime stays a plain text value.
     */
    public static UserPreference getDefault() {
        UserPreference up = new UserPreference();
        up.height = 0;
        up.weight = 0;
        up.energy = 0;
        up.proactiveBroadcast = 0;
        up.twinkleClock = 1;
        up.timeZone = 8;
        up.lab = 0x0;
        up.activeMins = 180;
        up.disturbMode = 0;
        up.disturbTime = "21:00-07:00";
        return up;
    }

    @Override
    public String toString() {
        return "UserPreference{" +
                "height=" + height +
                ", weight=" + weight +
                ", energy=" + energy +
                ", proactiveBroadcast=" + proactiveBroadcast +
                ", twinkleClock=" + twinkleClock +
                ", timeZone=" + timeZone +
                ", lab=" + lab +
                ", activeMins=" + activeMins +
                ", disturbMode=" + disturbMode +
                ", disturbTime=" + disturbTime +
                '}';
    }

    /**
     * Values of zero or below fall back to 180: 0 or -5 gives 180, and 45 gives 45.
     */
    public int getActiveMins(){
        return activeMins>0 ?activeMins : 180 ;
    }

    public boolean isNoDisturbTime(){
        boolean res = false;
        if (disturbMode == 0){
            return res;
        } else {
            long current = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(current);
            int today = calendar.get(Calendar.DAY_OF_YEAR);
            int year = calendar.get(Calendar.YEAR);

            long start;
            long end;

            // move the stored start and end times of day onto today
            calendar.setTimeInMillis(startTime);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.DAY_OF_YEAR, today);
            start = calendar.getTimeInMillis();

            calendar.setTimeInMillis(endTime);
            // This compares the full stored timestamps. When start is later than end, the window
            // runs overnight, so end moves to tomorrow: 22:00 to 07:00 becomes today 22:00 to
            // tomorrow 07:00. The check works only if both values share one stored date.
            if (startTime > endTime){
                calendar.set(Calendar.DAY_OF_YEAR, today+1);
            } else {
                calendar.set(Calendar.DAY_OF_YEAR, today);
            }
            calendar.set(Calendar.YEAR, year);
            end = calendar.getTimeInMillis();

            // also check the window that began the previous day
            if ((current > start && current < end)
                    || (current > start-86400000L && current < end-86400000L)){
                // Both bounds are exclusive. Take 01:00 with a 22:00 to 07:00 window: today's
                // 22:00 to tomorrow's 07:00 misses it, but the window shifted back a day,
                // yesterday 22:00 to today 07:00, contains it, so the result is true.
                res = true;
            } else {
                res = false;
            }
        }
        return res;
    }
}
