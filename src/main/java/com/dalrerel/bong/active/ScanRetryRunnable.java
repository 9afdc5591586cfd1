/*
 * Advances the bind screen's dot animation by one step, then posts activity.dotAnimator on
 * handler3 so it runs again after the delay.
 */
package com.dalrerel.bong.active;

final class ScanRetryRunnable implements Runnable {

    final BongBindActivity activity;

    ScanRetryRunnable(BongBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.nextDot();
        // repeats every 600 ms
        activity.handler3.postDelayed(activity.dotAnimator, 600L);
    }
}
