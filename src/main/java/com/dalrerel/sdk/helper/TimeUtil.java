package com.dalrerel.sdk.helper;

import java.util.Locale;

/**
 * Durations as numbers and as text.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Splits a duration in milliseconds into {days, hours, minutes, seconds}; for example
     * 90061000 ms (1 day, 1 hour, 1 minute, 1 second) gives {1, 1, 1, 1}. A negative duration
     * counts as 0.
     */
    public static int[] splitDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        int days = (int) (seconds / 86400);
        int hours = (int) (seconds % 86400 / 3600);
        int minutes = (int) (seconds % 3600 / 60);
        int secs = (int) (seconds % 60);
        return new int[]{days, hours, minutes, secs};
    }

    /**
     * A number of minutes as Chinese text, leaving out zero parts: 1530 gives "1天1小时30分钟",
     * 60 gives "1小时", 0 gives "0分钟".
     */
    public static String formatDurationChinese(int minutes) {
        int[] parts = splitDuration(minutes * 60000L);
        StringBuilder sb = new StringBuilder();
        if (parts[0] > 0) {
            sb.append(parts[0]).append("天");
        }
        if (parts[1] > 0) {
            sb.append(parts[1]).append("小时");
        }
        if (parts[2] > 0 || sb.length() == 0) {
            sb.append(parts[2]).append("分钟");
        }
        return sb.toString();
    }

    /**
     * A number of minutes as hours and minutes on a clock face: 80 gives "1:20", 5 gives "0:05";
     * hours go past 24 (1500 gives "25:00").
     */
    public static String formatClock(int minutes) {
        int m = Math.max(0, minutes);
        return String.format(Locale.US, "%d:%02d", m / 60, m % 60);
    }
}
