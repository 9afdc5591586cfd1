/*
 * Runs on the UI thread after DfuScanCallback matches the device. It stops the second scan and
 * then calls startDfu.
 */
package com.dalrerel.bong.window;

final class DfuStartRunnable implements Runnable {
    final DfuScanCallback scanCallback;

    DfuStartRunnable(DfuScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public final void run() {
        BongXUpdateFragment fragment = scanCallback.fragment;
        fragment.bluetoothAdapter.stopLeScan(fragment.dfuScanCallback);
        BongXUpdateFragment.startDfu(fragment);
    }
}
