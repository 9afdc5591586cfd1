/*
 * Passes an RSSI value through reportProgress to the ProgressRelayCommand that was current when
 * built; onReadRemoteRssi posts it only in READING_RSSI state.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.ProgressRelayCommand;

final class RssiResultTask implements Runnable {
    final DeviceManagerGattCallback callback;
    final int rssi;
    ProgressRelayCommand request;

    RssiResultTask(DeviceManagerGattCallback callback, int rssi) {
        this.callback = callback;
        this.rssi = rssi;
        this.request = (ProgressRelayCommand) callback.controller.currentRequest;
    }

    @Override public final void run() {
        request.reportProgress(rssi);
    }
}
