package com.dalrerel.social.im.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Which screen is in front.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The class name of the top activity of the app's front task, "" when none is known. */
    public static String getCurrentActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
