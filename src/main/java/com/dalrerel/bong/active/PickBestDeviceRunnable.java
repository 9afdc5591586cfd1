/*
 * Chooses among the bands found in a BongXBindActivity scan window. With none it scans again;
 * otherwise it keeps the strongest signal and checks whether that band is bound.
 */
package com.dalrerel.bong.active;

final class PickBestDeviceRunnable implements Runnable {
    final BongXBindActivity activity;

    PickBestDeviceRunnable(BongXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BongXBindActivity.FoundDevice bestDevice = null;
        if (com.litesuits.common.a.b_2.a(activity.devices)) {
            activity.startScan();
        } else {
            // keep the device with the strongest signal
            for (BongXBindActivity.FoundDevice device : activity.devices) {
                // Strict greater-than keeps the first of equal readings. For example, readings of
                // -70, -60 and -60 pick the first -60 entry.
                if (bestDevice == null || device.rssi > bestDevice.rssi) {
                    bestDevice = device;
                    com.litesuits.android.b.a_2.c(BongXBindActivity.TAG, "rssi: " + bestDevice.rssi + "  mac:" + bestDevice.device.getAddress());
                }
            }
            // Cleared before the check so the next scan starts from an empty list.
            activity.devices.clear();
            BongXBindActivity.checkDeviceBound(activity, bestDevice);
        }
    }
}
