/*
 * Ends a scan that found no match in time. It logs the time since BleDeviceManager.startTime,
 * stops the LE scan and hands off to BleDeviceManager.onScanTimeout; LeScanCallback cancels it on
 * a match.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.util.BleLog;

final class ScanTimeoutTask implements Runnable {
    final BleDeviceManager owner;


    ScanTimeoutTask(BleDeviceManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BleLog.e(BleDeviceManager.TAG, "Scan time out . Stamp:" + (System.currentTimeMillis() - BleDeviceManager.startTime));
        owner.bluetoothAdapter.stopLeScan(owner.leScanCallback);
        BleDeviceManager.onScanTimeout(owner);
    }
}
