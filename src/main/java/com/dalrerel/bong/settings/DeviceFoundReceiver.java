/*
 * Hands each device that a classic Bluetooth discovery reports to the band check screen, with its
 * signal strength.
 */
package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Classic discovery results of the band check (BluetoothDevice.ACTION_FOUND).
 */
final class DeviceFoundReceiver extends BroadcastReceiver {
    final BongCheckActivity activity;

    DeviceFoundReceiver(BongCheckActivity bongCheckActivity) {
        this.activity = bongCheckActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
            // If the broadcast carries no RSSI extra, Short.MIN_VALUE (-32768) is passed as the
            // strength.
            activity.showDevice(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));
        }
    }
}
