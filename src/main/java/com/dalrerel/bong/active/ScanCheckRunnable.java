package com.dalrerel.bong.active;


/**
 * Timeout check for the scan screen.
 */
final class ScanCheckRunnable implements Runnable {
    final BongScanActivity activity;

    ScanCheckRunnable(BongScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Acts only if a scan is still running. Then it stops the animation and the scanner it
        // was registered with, and checks the nearest band found (with none, it scans again).
        if (activity.scanning) {
            activity.setScanning(false);
            activity.pickNearestDevice();
        }
    }
}
