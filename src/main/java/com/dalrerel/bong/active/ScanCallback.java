/*
 * LE scan callback for BongXXBindActivity that collects each bongXX advertisement whose address is
 * not in boundMacs. Unlike the bongII scan it keeps no map, so a device seen several times is
 * added to devices once per callback, each entry with its own rssi.
 */
package com.dalrerel.bong.active;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.litesuits.android.b.a_2;
import com.litesuits.common.d.f;

final class ScanCallback implements BluetoothAdapter.LeScanCallback {
    final BongXXBindActivity activity;

    ScanCallback(BongXXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if(a_2.a) {
            a_2.a(BongXXBindActivity.TAG, device.getName() + ", " + device.getAddress() + " ,rssi: " + rssi + " ,scanRecord: " + f.b(scanRecord));
        }

        if("bongXX".equalsIgnoreCase(device.getName()) && this.activity.boundMacs.get(device.getAddress()) == null) {
            this.activity.devices.add(this.activity.new FoundDevice(device, rssi));
        }
    }
}
