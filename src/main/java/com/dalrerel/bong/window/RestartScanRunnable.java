/*
 * Starts the second scan with dfuScanCallback and a cleared found flag. ScanRetryRunnable fires
 * after 6 s unless a match clears the handler first.
 */
package com.dalrerel.bong.window;

final class RestartScanRunnable implements Runnable {
    final BongXUpdateFragment fragment;

    RestartScanRunnable(BongXUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.dfuDeviceFound = false;
        fragment.bluetoothAdapter.startLeScan(fragment.dfuScanCallback);
        fragment.handler.postDelayed(new ScanRetryRunnable(this), 6000L);
    }
}
