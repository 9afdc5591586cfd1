/*
 * Filters Bluetooth LE scan results and keeps the scan activity's device list to one entry per
 * address. Each result with a device is logged. It is kept only if the device is present, is named
 * "bong" in any letter case, and passes BongSdk's rssi-and-mac check on a string built from the
 * scan record.
 */
package com.dalrerel.bong.active;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.dalrerel.sdk.model.BleDevice;
import com.dalrerel.sdk.sdk.BongSdk;

/**
 * Callback when scan device result
 */
final class ScanResultCallback implements BluetoothAdapter.LeScanCallback {

    final BongScanActivity activity;

    ScanResultCallback(BongScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String mac = new String(com.litesuits.common.d.f.a(scanRecord));
        if (device != null) {
            com.litesuits.android.b.a_2.c("BongBind.BongScanActivity", "device: " + device.getName() + ", address: "
                    + device.getAddress() + ", rssi: " + rssi + " , scanRecord: " + mac);
        }
        // The null check comes first, so getName is never called on a null device.
        if (device == null || !BongSdk.isValidRssiAndMac(rssi, mac) || !"bong".equalsIgnoreCase(device.getName())) {
            return;
        }
        boolean isExisted = false;
        // Addresses must match exactly. A repeat sighting refreshes name and rssi in place and
        // does not add a duplicate.
        for (BleDevice dev : activity.devices) {
            if (dev.address.equals(device.getAddress())) {
                dev.name = device.getName();
                dev.address = device.getAddress();
                dev.rssi = rssi;
                isExisted = true;
                break;
            }
        }
        // New addresses are appended, so the list keeps the order in which devices were first
        // seen.
        if (!isExisted) {
            BleDevice dev = new BleDevice();
            dev.name = device.getName();
            dev.address = device.getAddress();
            dev.rssi = rssi;
            activity.devices.add(dev);
        }
    }
}
