/*
 * Turns BluetoothGatt callbacks into broadcast intents whose action names match those
 * BluetoothSyncManager registers for. Every callback first stores the gatt it was given into
 * manager.connection, so later operations use the latest handle. A successful connection chains
 * into service discovery, and successful discovery refreshes the cache before broadcasting.
 * Characteristic reads, writes and notifications are all broadcast under the same data action,
 * carrying the characteristic.
 */
package com.dalrerel.sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

import com.litesuits.android.b.a_2;

/**
 * 蓝牙连接回调
 */
final class GattCallback extends BluetoothGattCallback {

    final BongBluetoothManager manager;

    GattCallback(BongBluetoothManager bongBluetoothManager) {
        manager = bongBluetoothManager;
    }

    @Override
    public final void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
        manager.connection.gatt = gatt;
        // A connected state counts only with GATT_SUCCESS; a connected state with any other status
        // is ignored entirely.
        if (newState == android.bluetooth.BluetoothGatt.STATE_CONNECTED) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                manager.connection.bleDevice.isConnected = true;
                if (a_2.a) a_2.c(BongBluetoothManager.TAG, "连接成功");
                BongBluetoothManager.broadcastAction(manager, "com.dalrerel.bong.le.ACTION_GATT_CONNECTED");
                // Discovery is started only after the connected broadcast, so the discovered
                // broadcast always follows it.
                gatt.discoverServices();
            }
        } else if (newState == android.bluetooth.BluetoothGatt.STATE_DISCONNECTED) {
            manager.connection.bleDevice.isConnected = false;
            if (a_2.a) a_2.c(BongBluetoothManager.TAG, "连接断开");
            BongBluetoothManager.broadcastAction(manager, "com.dalrerel.bong.le.ACTION_GATT_DISCONNECTED");
        }
    }

    @Override
    public final void onServicesDiscovered(final BluetoothGatt gatt, int status) {
        if (a_2.a) a_2.c(BongBluetoothManager.TAG, "发现设备 onServicesDiscovered status " + status);
        manager.connection.gatt = gatt;
        // On failure only a log line is written; nothing is broadcast, so receivers never see a
        // discovery event.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            manager.refreshCache(gatt);
            BongBluetoothManager.displayGattServices(gatt.getServices());
            BongBluetoothManager.broadcastAction(manager, "com.dalrerel.bong.le.ACTION_GATT_SERVICES_DISCOVERED");
        } else {
            if (a_2.a) a_2.e(BongBluetoothManager.TAG, "bluetooth onServicesDiscovered received: " + status);
        }
    }

    @Override
    public final void onCharacteristicRead(final BluetoothGatt gatt,
                                           BluetoothGattCharacteristic characteristic,
                                           int status) {
        manager.connection.gatt = gatt;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BongBluetoothManager.broadcastCharacteristic(manager, "com.dalrerel.bong.le.ACTION_DATA_AVAILABLE", characteristic);
        }
    }

    @Override
    public final void onCharacteristicWrite(final BluetoothGatt gatt,
                                            final BluetoothGattCharacteristic characteristic,
                                            int status) {
        manager.connection.gatt = gatt;
        if (a_2.a) a_2.b(BongBluetoothManager.TAG, "写数据完成 onCharacteristicWrite status " + status);
        // Broadcast regardless of status, under the same action as reads and notifications.
        BongBluetoothManager.broadcastCharacteristic(manager, "com.dalrerel.bong.le.ACTION_DATA_AVAILABLE", characteristic);
    }

    @Override
    public final void onCharacteristicChanged(final BluetoothGatt gatt,
                                              final BluetoothGattCharacteristic characteristic) {
        manager.connection.gatt = gatt;
        BongBluetoothManager.broadcastCharacteristic(manager, "com.dalrerel.bong.le.ACTION_DATA_AVAILABLE", characteristic);
    }



}
