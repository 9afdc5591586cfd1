/*
 * Routes each GATT broadcast action to an update of DeviceControlActivity and ignores any other
 * action. Connection events set the activity's connected flag before the status text changes, and
 * a disconnect also clears the services view.
 */
package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrerel.bong.R;

/**
 * Shows on DeviceControlActivity what the GATT callbacks broadcast: the connection state, the
 * discovered services and the values read or notified.
 */
final class GattUpdateReceiver extends BroadcastReceiver {
    final DeviceControlActivity activity;

    GattUpdateReceiver(DeviceControlActivity deviceControlActivity) {
        this.activity = deviceControlActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
            activity.connected = true;
            activity.updateConnectionState(R.string.connected);
        } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
            activity.connected = false;
            activity.updateConnectionState(R.string.disconnected);
            activity.clearServices();
        } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            // The services are read back from the activity's current GATT connection; if that
            // connection is already gone, nothing is shown.
            BluetoothGatt gatt = activity.currentGatt();
            if (gatt != null) {
                activity.displayGattServices(gatt.getServices());
            }
        } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
            // The value comes as a string extra, so a broadcast without it passes null to
            // setDataValue.
            activity.setDataValue(intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA"));
        }
    }
}
