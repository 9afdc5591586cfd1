/*
 * Sends the sync command as a ResponseCommand. Its start listener does nothing, while both an
 * error and a data reply move the success screen to its next step, so either outcome continues the
 * flow.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

final class SyncRunnable implements Runnable {

    final BongXBindSucActivity activity;

    SyncRunnable(BongXBindSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkHolder.sdk.sendCommand(new ResponseCommand(BongCommands.syncCommand(), new SyncStartCallback(this), new SyncErrorCallback(this), new SyncDataCallback(this)));
    }
}
