/*
 * Signals completion to the manager's pending command, which must be a ProgressRelayCommand for
 * the cast to succeed. The command is captured when the task is built.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.ProgressRelayCommand;

final class DisconnectTask implements Runnable {
    final BleDeviceManager owner;
    ProgressRelayCommand listener;


    DisconnectTask(BleDeviceManager owner) {
        this.owner = owner;
        this.listener = (ProgressRelayCommand) owner.pendingCommand;
    }

    @Override
    public final void run() {
        listener.notifyComplete();
    }
}
