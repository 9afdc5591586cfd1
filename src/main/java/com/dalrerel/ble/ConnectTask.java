/*
 * Stops the LE scan and opens a GATT connection to the found device. The connection is stored in
 * owner.gatt, where BondStateReceiver and later code compare against it. LeScanCallback posts this
 * task once the target device is seen.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothDevice;

final class ConnectTask implements Runnable {
    final LeScanCallback scanCallback;
    final BluetoothDevice device;


    ConnectTask(LeScanCallback scanCallback, BluetoothDevice device) {
        this.scanCallback = scanCallback;
        this.device = device;
    }

    @Override
    public final void run() {
        // stop scanning
        scanCallback.owner.bluetoothAdapter.stopLeScan(scanCallback.owner.leScanCallback);
        // 连接灯
        scanCallback.owner.gatt = device.connectGatt(scanCallback.owner.context, scanCallback.owner.autoConnect, scanCallback.owner.gattCallback);
    }
}
