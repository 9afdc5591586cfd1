/*
 * Passes an RSSI reading to the current request as progress. The request is captured at
 * construction and must be a ProgressRelayCommand, or the cast fails.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.ProgressRelayCommand;

final class RssiTask implements Runnable {
    final GattCallback gattCallback;
    final int rssi;
    ProgressRelayCommand listener;


    RssiTask(GattCallback gattCallback, int rssi) {
        this.gattCallback = gattCallback;
        this.rssi = rssi;
        this.listener = (ProgressRelayCommand) gattCallback.controller.currentRequest;
    }

    @Override
    public final void run() {
        listener.reportProgress(rssi);
    }
}
