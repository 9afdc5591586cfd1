/*
 * Logs the device address as not found and, only if a scan is still marked as running, stops that
 * scan with the sync's scanCallback and then ends the sync through stopSync.
 */
package com.dalrerel.sdk;

import com.dalrerel.sdk.model.BleDevice;
import com.litesuits.android.b.a_2;

final class DeviceNotFoundTask implements Runnable {
    DeviceNotFoundTask(final BluetoothSyncManager sync, final BleDevice device) {
        this.sync = sync;
        this.device = device;
    }

    final BluetoothSyncManager sync;
    final BleDevice device;

    @Override
    public final void run() {
        a_2.d(BluetoothSyncManager.TAG, "未发现设备: " + device.address);
        if (sync.scanning.get()) {
            sync.gatt.stopScan(sync.scanCallback);
            sync.stopSync();
        }
    }
}
