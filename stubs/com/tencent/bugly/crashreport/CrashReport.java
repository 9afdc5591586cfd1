// Stand-in for the Tencent Bugly crash-report SDK (not served as a jar; crash reporting is not
// rebuilt). Nothing is uploaded: initCrashReport keeps the settings and puts a handler in front
// of the thread's default uncaught-exception handler that logs each crash with the app id,
// version and user id, then hands the crash on to the previous handler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    private static volatile String appId;
    private static volatile String userId;
    private static volatile UserStrategy strategy;
    private static boolean handlerInstalled;

    public static class UserStrategy {
        String appVersion;
        long appReportDelay;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        /** Delay in ms before reporting starts after initCrashReport. */
        public void setAppReportDelay(long delay) {
            this.appReportDelay = delay;
        }
    }

    public static synchronized void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
        Log.i(TAG, "initCrashReport(" + id + ", debug=" + debug + ", version="
                + (userStrategy != null ? userStrategy.appVersion : null)
                + ", reportDelay=" + (userStrategy != null ? userStrategy.appReportDelay : 0) + ")");
        if (handlerInstalled) {
            return;
        }
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                UserStrategy s = strategy;
                Log.e(TAG, "crash in " + thread.getName() + " (app " + appId + ", version "
                        + (s != null ? s.appVersion : null) + ", user " + userId + ")", error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    public static void setUserId(String id) {
        userId = id;
        Log.i(TAG, "setUserId(" + id + ")");
    }
}
