/*
 * Stops the BLE scan using the activity's own scan callback, then runs pickBestTask at once to
 * choose among the devices found.
 */
package com.dalrerel.bong.active;

final class StopScanRunnable implements Runnable {

    final BongXBindActivity activity;

    StopScanRunnable(BongXBindActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        activity.bluetoothAdapter.stopLeScan(activity.scanCallback);
        activity.pickBestTask.run();
    }
}
