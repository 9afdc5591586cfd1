/*
 * LE scan callback for Bong2BindActivity that keeps one ScannedDevice per bongII address in
 * foundDevices. It skips addresses in oldDevices and devices that fail BongSdk.isValidRssiAndMac.
 * The first device that qualifies starts the bind-status check, and later ones stay in the map for
 * findNearestDevice.
 */
package com.dalrerel.bong.active;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.b.a_2;
import com.litesuits.common.d.f;

/**
 * @see {@link Bong2BindActivity }
 */
final class Bong2ScanCallback implements BluetoothAdapter.LeScanCallback {
    final Bong2BindActivity activity;

    Bong2ScanCallback(Bong2BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String record = new String(f.a(scanRecord));
        if(device != null) {
            a_2.a(Bong2BindActivity.TAG,
                    "device: " + device.getName() + ", address: " + device.getAddress() + ", rssi: " + rssi + " , scanRecord: " + record);
            // CheckBound2Task moves bound addresses into oldDevices; such addresses are only
            // logged here.
            if(this.activity.oldDevices.get(device.getAddress()) == null) {
                BongSdk sdk = SdkHolder.sdk;
                // The name check ignores case, so "BONGII" qualifies as well.
                if(BongSdk.isValidRssiAndMac(rssi, record) && "bongII"
                        .equalsIgnoreCase(device.getName())) {
                    Bong2BindActivity.ScannedDevice scanned = this.activity.foundDevices
                            .get(device.getAddress());
                    if(scanned == null) {
                        a_2.c(Bong2BindActivity.TAG,
                                "bongII : " + device.getName() + ", address: " + device.getAddress() + ", rssi: " + rssi + " , scanRecord: " + record);
                        scanned = this.activity.new ScannedDevice(device);
                        scanned.rssi = rssi;
                        this.activity.foundDevices.put(device.getAddress(), scanned);
                        // firstScan lets only the first new device call checkDevice directly;
                        // after that, CheckBound2Task picks the next device.
                        if(this.activity.firstScan) {
                            this.activity.firstScan = false;
                            this.activity.checkDevice(scanned);
                        }
                    } else {
                        // A repeat sighting only refreshes rssi, so the map keeps the latest
                        // signal strength for each address.
                        scanned.rssi = rssi;
                        if(a_2.a) {
                            a_2.a(Bong2BindActivity.TAG, device.getAddress() + "  已发现,仅更新距离：" + rssi);
                        }
                    }
                }
            } else {
                a_2.c(Bong2BindActivity.TAG, device.getAddress() + "  已绑定");
            }
        }

    }
}
