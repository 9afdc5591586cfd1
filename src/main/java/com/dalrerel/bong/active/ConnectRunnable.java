package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;

/**
 * Sends the bind command; success and failure both finish the bind.
 */
final class ConnectRunnable implements Runnable {

    final BongXBindTask task;

    ConnectRunnable(BongXBindTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The fail listener finishes the bind too, so the flow continues either way.
        SdkHolder.sdk.sendCommand(new BaseCommand(BongCommands.bindCommand(), new ConnectSuccessCallback(this), new ConnectFailCallback(this)));
    }
}
