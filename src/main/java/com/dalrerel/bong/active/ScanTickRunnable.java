/*
 * Advances the scanning dots one step and reposts the activity's dot runnable 600 ms later, which
 * keeps the animation going.
 */
package com.dalrerel.bong.active;

final class ScanTickRunnable implements Runnable {
    final BongScanActivity activity;

    ScanTickRunnable(BongScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.nextDot();
        activity.handler4.postDelayed(activity.dotRunnable, 600);
    }
}
