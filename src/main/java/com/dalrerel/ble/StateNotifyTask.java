/*
 * Passes an error code to the controller's connection listener through onError. The listener is
 * read at construction, so later listener changes do not affect this task.
 */
package com.dalrerel.ble;

final class StateNotifyTask implements Runnable {
    final BleLightController controller;
    final int state;
    BleLightController.ConnectionListener listener;

    StateNotifyTask(BleLightController controller, int state) {
        this.controller = controller;
        this.state = state;
        this.listener = controller.listener;
    }

    @Override
    public final void run() {
        listener.onError(state);
    }
}
