/*
 * Callback for the second scan, which RestartScanRunnable starts. The first result whose address
 * equals deviceAddress clears the handler, which cancels the pending ScanRetryRunnable, and starts
 * DFU through DfuStartRunnable on the UI thread.
 */
package com.dalrerel.bong.window;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class DfuScanCallback implements BluetoothAdapter.LeScanCallback {
    final BongXUpdateFragment fragment;

    DfuScanCallback(BongXUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        System.out.println("dfu device:" + device.getAddress());
        if (fragment.dfuDeviceFound || !device.getAddress().equals(fragment.deviceAddress)) {
            return;
        }
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.dfuDeviceFound = true;
        fragment.activity.runOnUiThread(new DfuStartRunnable(this));
    }
}
