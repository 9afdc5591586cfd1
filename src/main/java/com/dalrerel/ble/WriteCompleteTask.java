/*
 * Calls notifyComplete on the request that was current when a characteristic write succeeded;
 * onCharacteristicWrite posts it whenever a request is current.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.BaseCommand;

final class WriteCompleteTask implements Runnable {
    final DeviceManagerGattCallback callback;
    BaseCommand request;

    WriteCompleteTask(DeviceManagerGattCallback callback) {
        this.callback = callback;
        this.request = callback.controller.currentRequest;
    }

    @Override public final void run() {
        request.notifyComplete();
    }
}
