/*
 * Does the same GATT-to-broadcast translation as the service-side callback, but the state and the
 * broadcasts go through DeviceControlActivity, which owns this connection directly. A connection
 * starts discovery. The discovery result, and every read or notification, become broadcasts that
 * GattUpdateReceiver turns into screen updates.
 */
package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

/**
 * GATT events of DeviceControlActivity's own connection, broadcast to its GattUpdateReceiver.
 */
final class GattCallbackImpl extends BluetoothGattCallback {
    final DeviceControlActivity activity;

    GattCallbackImpl(DeviceControlActivity deviceControlActivity) {
        this.activity = deviceControlActivity;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The connecting and disconnecting transitions match neither branch, so connectionState
        // and the screen stay unchanged.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            activity.connectionState = BluetoothProfile.STATE_CONNECTED;
            activity.broadcastAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
            // The discoverServices call sits inside the log message, so removing this log line
            // would also stop service discovery.
            Log.i(DeviceControlActivity.TAG, "Connected to GATT server, discovering services: " + gatt.discoverServices());
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            activity.connectionState = BluetoothProfile.STATE_DISCONNECTED;
            activity.broadcastAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // On failure nothing is broadcast, so the services list stays empty; only the status code
        // is logged.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            activity.broadcastAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        } else {
            Log.w(DeviceControlActivity.TAG, "onServicesDiscovered received: " + status);
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // A failed read produces no screen update. onCharacteristicChanged has no status to check,
        // so every notification is forwarded.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            activity.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
        }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        activity.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
    }
}
