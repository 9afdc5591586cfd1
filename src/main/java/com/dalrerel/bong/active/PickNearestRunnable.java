/*
 * After a scan, picks the found BongXX device with the strongest signal and passes it to the bound
 * check. It restarts the scan instead when the devices check at the top succeeds.
 */
package com.dalrerel.bong.active;

final class PickNearestRunnable implements Runnable {

    final BongXXBindActivity activity;

    PickNearestRunnable(BongXXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (com.litesuits.common.a.b_2.a(activity.devices)) {
            activity.startScan();
            return;
        }
        BongXXBindActivity.FoundDevice nearestDevice = null;
        for (BongXXBindActivity.FoundDevice next : activity.devices) {
            // A higher rssi is a stronger signal, so -60 beats -75. Ties keep the device seen
            // first.
            if (nearestDevice == null || next.rssi > nearestDevice.rssi) {
                nearestDevice = next;
                com.litesuits.android.b.a_2.c(BongXXBindActivity.TAG, "rssi: " + next.rssi + "  mac:" + next.device.getAddress());
            }
        }
        // The list is cleared before the check, so the next scan collects devices from scratch.
        activity.devices.clear();
        BongXXBindActivity.checkDeviceBound(activity, nearestDevice);
    }
}
