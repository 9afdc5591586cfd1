/*
 * Watches LE scan results for the manager's target address. On the first match it cancels the scan
 * timeout and posts a ConnectTask to the manager's handler. The owner.found flag, which
 * RestartScanTask resets, makes later results for the device do nothing until the scan restarts.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.dalrerel.ble.util.BleLog;

final class LeScanCallback implements BluetoothAdapter.LeScanCallback {
    final BleDeviceManager owner;

    LeScanCallback(BleDeviceManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        BleLog.d(BleDeviceManager.TAG, "onLeScan device:" + device.getAddress());
        // The lock makes reading and setting owner.found a single step among concurrent onLeScan
        // calls, so they cannot both post a ConnectTask.
        synchronized (LeScanCallback.this) {
            // Only handle the first scan result for our device
            if (TextUtils.equals(device.getAddress(), owner.deviceAddress) && !owner.found) {
                owner.found = true;
                BleLog.d(BleDeviceManager.TAG, "onLeScan Find my device Stamp:" + (System.currentTimeMillis() - BleDeviceManager.startTime));
                // Removing the timeout keeps ScanTimeoutTask from stopping the scan and reporting
                // a timeout after the device was found.
                owner.handler.removeCallbacks(owner.scanTimeoutTask);
                owner.handler.post(new ConnectTask(this, device));
            }
        }
    }
}
