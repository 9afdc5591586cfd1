/*
 * Scan callback for the first scan started by startScan(). Only the first result per scan whose
 * address equals deviceAddress is acted on, and all other results are ignored.
 */
package com.dalrerel.bong.window;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.dalrerel.ble.util.BleLog;

final class BongScanCallback implements BluetoothAdapter.LeScanCallback {
    final BongXUpdateFragment fragment;

    BongScanCallback(BongXUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BleLog.info(BongXUpdateFragment.TAG, "device:" + device.getAddress());
        if (fragment.deviceFound || !device.getAddress().equals(fragment.deviceAddress)) {
            return;
        }
        // Clearing the handler cancels the pending ScanTimeoutRunnable before the connection is
        // started on the UI thread.
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.deviceFound = true;
        fragment.activity.runOnUiThread(new ConnectGattRunnable(this, device));
    }
}
