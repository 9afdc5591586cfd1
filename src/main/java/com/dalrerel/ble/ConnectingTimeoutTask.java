/*
 * Logs the time elapsed since the static BleDeviceManager.startTime and reports error code 4
 * through owner.reportError.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.util.BleLog;

final class ConnectingTimeoutTask implements Runnable {
    final BleDeviceManager owner;


    ConnectingTimeoutTask(BleDeviceManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BleLog.e(BleDeviceManager.TAG, "connecting timeout Stamp:" + (System.currentTimeMillis() - BleDeviceManager.startTime));
        owner.reportError(4);
    }
}
