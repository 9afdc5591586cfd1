package com.dalrerel.sdk.lock;

import java.util.TimerTask;

/**
 * Runs on the lock screen's timer once a minute and redraws the clock on the main thread.
 */
final class TimeRefreshTask extends TimerTask {
    final AppLockActivity activity;

    TimeRefreshTask(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.refreshTimeViews();
                }
            }
        });
    }
}
