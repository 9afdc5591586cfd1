/*
 * Starts LE scanning with the service's adapter and callback and records whether it started; it
 * needs startScan to have set both fields first.
 */
package com.dalrerel.sdk.service;

import com.litesuits.android.b.a_2;

final class StartScanTask implements Runnable {
    final BongDaemonService service;

    StartScanTask(BongDaemonService s) {
        service = s;
    }

    @Override
    public final void run() {
        service.scanning = service.bluetoothAdapter.startLeScan(service.scanCallback);
        a_2.c(BongDaemonService.TAG, "Service 收到了开启扫描命令，已经开启 " + service.scanning);
    }
}
