/*
 * Starts service discovery on a connected gatt. Its result arrives in onServicesDiscovered, which
 * looks for the band service.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.dalrerel.ble.util.BleLog;

final class DeviceManagerDiscoverServicesTask implements Runnable {
    final DeviceManagerGattCallback callback;
    final BluetoothGatt gatt;

    DeviceManagerDiscoverServicesTask(DeviceManagerGattCallback callback, BluetoothGatt gatt) {
        this.callback = callback;
        this.gatt = gatt;
    }

    @Override public final void run() {
        final BluetoothDevice device = gatt.getDevice();
        // Discovery is skipped while the device is bonding, and this task does not retry it later.
        if (device.getBondState() != BluetoothDevice.BOND_BONDING) {
            BleLog.i(BleDeviceManager.TAG, "Discovering Services...");
            BleLog.d(BleDeviceManager.TAG, "gatt.discoverServices()");
            // Only the request is made here. Whether it was accepted is not checked.
            gatt.discoverServices();
        }
    }
}
