/*
 * Takes the head of the manager's request queue when built, not when run, and later passes it the
 * result through notifyProgress; an empty queue gives null and run does nothing.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.BaseCommand;

final class QueuedRequestTask implements Runnable {
    final BleDeviceManager manager;
    final int result;
    BaseCommand request;

    QueuedRequestTask(BleDeviceManager manager, int result) {
        this.manager = manager;
        this.result = result;
        this.request = manager.requestQueue.poll();
    }

    @Override
    public final void run() {
        if (request != null) {
            request.notifyProgress(result);
        }
    }
}
