/*
 * Reacts to each BLE scan result for BongUpdater. Every result is turned into a text of name,
 * address, RSSI and scan record. The first result whose address equals
 * BongSdk.createBleDevice().address marks the manager's scan as done and stops scanning. It then
 * queues on the manager's handler a GattConnectTask after 2 s and the manager's disconnectTask
 * after connectTimeout.
 */
package com.dalrerel.bong;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dalrerel.sdk.sdk.BongSdk;

final class BongScanCallback implements BluetoothAdapter.LeScanCallback {

    final BongUpdater manager;
    final Context context;

    BongScanCallback(BongUpdater manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onLeScan(final BluetoothDevice btDevice, int rssi, byte[] scanRecord) {
        final String deviceName = btDevice.getName();
        String logInfo = "Device Update : " + deviceName + ", address: " + btDevice.getAddress() + ", rssi: " + rssi + " , scanRecord: " + new String(com.litesuits.common.d.f.a(scanRecord));
        com.litesuits.android.b.a_2.c(BongUpdater.LOG_TAG, logInfo);
        if (!manager.scanDone && btDevice.getAddress().equals(BongSdk.createBleDevice().address)) {
            com.litesuits.android.b.a_2.c(BongUpdater.LOG_TAG, "发现AAAA thread id: " + Thread.currentThread().getId());
            final com.litesuits.common.a.e_2 w = new com.litesuits.common.a.e_2();
            // scanDone is set before anything else, so results still arriving for the same address
            // fail the check above and queue no second connect.
            manager.scanDone = true;
            manager.sdk.appHelper.gatt.stopScan(manager.scanCallback);
            w.a();
            com.litesuits.android.b.a_2.c(BongUpdater.LOG_TAG, "stopLeScan: " + w.b());

            // 延迟连接，并设置连接超时
            manager.handler.postDelayed(new GattConnectTask(this, btDevice, w), 2000L);
            // Both tasks are posted at the same moment, so the timeout counts from the match and
            // includes the 2 s wait before connecting.
            manager.handler.postDelayed(manager.disconnectTask, manager.connectTimeout);
        }
    }
}
