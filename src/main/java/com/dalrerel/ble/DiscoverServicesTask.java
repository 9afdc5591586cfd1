/*
 * Starts GATT service discovery after a connection, unless the device is still bonding.
 * GattCallback posts this task 600 ms after connecting. If bonding is in progress at that point,
 * BondStateReceiver starts discovery once the bond completes.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.dalrerel.ble.util.BleLog;

final class DiscoverServicesTask implements Runnable {
    final GattCallback gattCallback;
    final BluetoothGatt gatt;


    DiscoverServicesTask(GattCallback gattCallback, BluetoothGatt gatt) {
        this.gattCallback = gattCallback;
        this.gatt = gatt;
    }

    @Override
    public final void run() {
        if (gatt.getDevice().getBondState() != BluetoothDevice.BOND_BONDING) {
                BleLog.i("BLELightController", "Discovering Services...");
                BleLog.d("BLELightController", "gatt.discoverServices()");
                gatt.discoverServices();
        }
    }
}
