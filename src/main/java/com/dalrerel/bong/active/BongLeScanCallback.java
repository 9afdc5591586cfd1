/*
 * Collects BLE scan results for BongXBindActivity. It adds each band advertising the name bongX,
 * compared without case, whose address is not already a key in the activity's bound map.
 */
package com.dalrerel.bong.active;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class BongLeScanCallback implements BluetoothAdapter.LeScanCallback {
    final BongXBindActivity activity;

    BongLeScanCallback(BongXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Logging is guarded by this flag, so the hex dump of scanRecord is built only when the
        // flag is set.
        if (com.litesuits.android.b.a_2.a) {
            com.litesuits.android.b.a_2.a(BongXBindActivity.TAG, device.getName() + ", " + device.getAddress() + " ,rssi: "
                    + rssi + " ,scanRecord: " + com.litesuits.common.d.f.b(scanRecord));
        }
        // Repeated advertisements of one device are each added again. The later pick by strongest
        // signal still works with such repeats.
        if ("bongX".equalsIgnoreCase(device.getName()) && activity.boundMacs.get(device.getAddress()) == null) {
            activity.devices.add(activity.new FoundDevice(device, rssi));
        }
    }
}
