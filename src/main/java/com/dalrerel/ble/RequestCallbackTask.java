/*
 * Reports a result code through notifyProgress to the request that was current when the task was
 * built; if that request was null, run does nothing.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.BaseCommand;

final class RequestCallbackTask implements Runnable {
    final BleDeviceManager manager;
    final int result;
    BaseCommand request;

    RequestCallbackTask(BleDeviceManager manager, int result) {
        this.manager = manager;
        this.result = result;
        this.request = manager.currentRequest;
    }

    @Override
    public final void run() {
        if (request != null) {
            request.notifyProgress(result);
        }
    }
}
