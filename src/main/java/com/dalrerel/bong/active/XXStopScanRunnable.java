/*
 * Ends a bongXX scan by stopping it with the same scanCallback instance that started it, then runs
 * pickBestTask over the devices collected so far.
 */
package com.dalrerel.bong.active;

final class XXStopScanRunnable implements Runnable {
    final BongXXBindActivity activity;

    XXStopScanRunnable(BongXXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.bluetoothAdapter.stopLeScan(this.activity.scanCallback);
        this.activity.pickBestTask.run();
    }
}
