package com.dalrerel.bong.window;

import com.dalrerel.sdk.SdkHolder;

/**
 * Runs 6 s after a scan starts unless a match has cleared the handler. It stops the scan, then
 * either rescans (spending one of the fragment's retries) or reports that the band was not found.
 */
final class ScanTimeoutRunnable implements Runnable {
    final BongXUpdateFragment fragment;

    ScanTimeoutRunnable(BongXUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.bluetoothAdapter.stopLeScan(fragment.scanCallback);
        if (fragment.retriesLeft > 0) {
            fragment.retriesLeft--;
            fragment.startScan();
        } else {
            if (fragment.listener != null) {
                fragment.listener.onFailure("无法找到" + SdkHolder.sdk.user.getBongName());
            }
            fragment.dismiss();
        }
    }
}
