package com.dalrerel.bong.active;

import com.dalrerel.sdk.SdkHolder;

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
        // Acts only if a scan is still running. Then it stops the animation and scanner and shows
        // the timeout dialog.
        if (activity.scanning) {
            BongScanActivity.stopScanAnimation(activity);
            activity.initTopBar();
            SdkHolder.sdk.bleService.scanner.stopScan(activity.scanCallback);
            BongScanActivity.showTimeoutDialog(activity);
        }
    }
}
