/*
 * Turns the platform's GATT callbacks into broadcasts sent through BluetoothLeService, and records
 * the connection state on the service as it changes. Once connected, the callback asks for service
 * discovery and broadcasts the outcome as its own action. Characteristic reads and notifications
 * both go out under the same data action, so a receiver cannot tell them apart by action alone.
 */
package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

/**
 * GATT events of BluetoothLeService's connection, broadcast to the bound screen.
 */
final class BleGattCallback extends BluetoothGattCallback {
    final BluetoothLeService service;

    BleGattCallback(BluetoothLeService bluetoothLeService) {
        this.service = bluetoothLeService;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Only the connected and disconnected states are handled; the connecting and disconnecting
        // states change nothing and send no broadcast. The status argument is not consulted.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            service.connectionState = BluetoothProfile.STATE_CONNECTED;
            service.broadcastAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
            // discoverServices is started inside the log message. Its boolean only says whether
            // the request was accepted; the result arrives later in onServicesDiscovered.
            Log.i(BluetoothLeService.TAG, "Connected to GATT server, discovering services: " + gatt.discoverServices());
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
            service.broadcastAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A failed discovery only logs its status and sends no broadcast.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.broadcastAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        } else {
            Log.w(BluetoothLeService.TAG, "onServicesDiscovered received: " + status);
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Reads that fail are dropped without any broadcast.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
        }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        service.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
    }
}
