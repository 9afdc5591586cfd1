/*
 * Completion listener for the connect command in BongXBindActivity's chain. Once connected, it
 * sends the command it holds, which sendBindCommands sets to the read-info command.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;

final class ConnectStepCallback implements BaseCommand.CompleteListener {
    final BongXBindActivity activity;
    final ResponseCommand bindTask;

    ConnectStepCallback(BongXBindActivity activity, ResponseCommand bindTask) {
        this.activity = activity;
        this.bindTask = bindTask;
    }

    @Override
    public final void onComplete() {
        SdkHolder.sdk.sendCommand(bindTask);
    }
}
