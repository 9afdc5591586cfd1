/*
 * Marks the request that was current at construction as complete. GattCallback posts this task
 * after a successful characteristic write, before advancing the queue.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.BaseCommand;

final class WriteCompletedTask implements Runnable {
    final GattCallback gattCallback;
    BaseCommand listener;


    WriteCompletedTask(GattCallback gattCallback) {
        this.gattCallback = gattCallback;
        this.listener = gattCallback.controller.currentRequest;
    }

    @Override
    public final void run() {
        this.listener.notifyComplete();
    }
}
