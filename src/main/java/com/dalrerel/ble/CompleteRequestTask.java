/*
 * Delivers a result code through notifyProgress to the request that was current when this task was
 * built, so a later change of currentRequest does not redirect it.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.BaseCommand;

final class CompleteRequestTask implements Runnable {
    final BleDeviceManager manager;
    final int result;
    BaseCommand request;

    CompleteRequestTask(BleDeviceManager manager, int result) {
        this.manager = manager;
        this.result = result;
        this.request = manager.currentRequest;
    }

    @Override
    public final void run() {
        request.notifyProgress(result);
    }
}
