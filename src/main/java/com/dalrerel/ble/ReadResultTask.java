/*
 * Hands notification bytes to the ResponseCommand that was current when the notification arrived.
 * If receive returns true, the manager completes the request. Otherwise the manager goes back to
 * WAITING, starts the next queued request and calls scheduleNext.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.BleDeviceManager.ConnectionState;
import com.dalrerel.ble.command.ResponseCommand;

final class ReadResultTask implements Runnable {
    final DeviceManagerGattCallback callback;
    final byte[] data;
    ResponseCommand request;

    ReadResultTask(DeviceManagerGattCallback callback, byte[] data) {
        this.callback = callback;
        this.data = data;
        this.request = (ResponseCommand) callback.controller.currentRequest;
    }

    @Override public final void run() {
        if (request.receive(data)) {
            callback.controller.completeRequest();
        } else {
            callback.controller.state = ConnectionState.WAITING;
            callback.controller.executeNext();
            callback.controller.scheduleNext();
        }
    }
}
