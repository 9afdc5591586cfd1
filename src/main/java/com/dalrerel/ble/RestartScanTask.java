/*
 * Clears owner.found before restarting the LE scan, so LeScanCallback again accepts the first
 * matching result.
 */
package com.dalrerel.ble;

final class RestartScanTask implements Runnable {
    final BleDeviceManager owner;


    RestartScanTask(BleDeviceManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.found = false;
        owner.bluetoothAdapter.startLeScan(owner.leScanCallback);
    }
}
