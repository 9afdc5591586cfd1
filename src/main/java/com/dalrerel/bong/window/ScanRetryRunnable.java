/*
 * Deadline for the second scan: after 6 s without a match, it stops the scan and starts DFU
 * anyway. The update therefore proceeds whether or not the device shows up again.
 */
package com.dalrerel.bong.window;

final class ScanRetryRunnable implements Runnable {
    final RestartScanRunnable restartRunnable;

    ScanRetryRunnable(RestartScanRunnable restartRunnable) {
        this.restartRunnable = restartRunnable;
    }

    @Override
    public final void run() {
        BongXUpdateFragment fragment = restartRunnable.fragment;
        fragment.bluetoothAdapter.stopLeScan(fragment.dfuScanCallback);
        BongXUpdateFragment.startDfu(fragment);
    }
}
