/*
 * Reports an integer state to the controller's current request as progress; the request is
 * captured when the task is constructed, not when it runs.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.command.BaseCommand;

final class StateListenerTask implements Runnable {
    final BleLightController controller;
    final int state;
    BaseCommand listener;


    StateListenerTask(BleLightController controller, int state) {
        this.controller = controller;
        this.state = state;
        this.listener = controller.currentRequest;
    }

    @Override
    public final void run() {
        listener.notifyProgress(state);
    }
}
