package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * LE scan results of the band check. They are listed on the UI thread, whatever thread reports
 * them.
 */
final class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
    final BongCheckActivity activity;

    DeviceScanCallback(BongCheckActivity bongCheckActivity) {
        this.activity = bongCheckActivity;
    }

    @Override
    public final void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showDevice(device, rssi);
            }
        });
    }
}
