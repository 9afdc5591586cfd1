/*
 * Calls notifyComplete on the ProgressRelayCommand that was current when built; executeNext posts
 * it right after readRemoteRssi accepts the read.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.ProgressRelayCommand;

final class RssiReadTask implements Runnable {
    final BleLightController controller;
    ProgressRelayCommand request;

    RssiReadTask(BleLightController controller) {
        this.controller = controller;
        this.request = (ProgressRelayCommand) controller.currentRequest;
    }

    @Override public final void run() {
        request.notifyComplete();
    }
}
