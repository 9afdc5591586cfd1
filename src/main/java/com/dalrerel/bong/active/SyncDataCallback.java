/*
 * Data listener for SyncRunnable's sync command. Any reply, whatever its bytes, moves the success
 * screen to its next step.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.ResponseCommand;

final class SyncDataCallback implements ResponseCommand.DataListener {

    final SyncRunnable parent;

    SyncDataCallback(SyncRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onData(byte[] bytes) {
        BongXBindSucActivity.nextStep(parent.activity);
    }
}
