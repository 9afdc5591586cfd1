/*
 * Delivers onReady to the controller's connection listener; the listener is captured at
 * construction, not when the task runs.
 */
package com.dalrerel.ble;

final class ListenerTask implements Runnable {
    final BleLightController controller;
    BleLightController.ConnectionListener listener;

    ListenerTask(BleLightController controller) {
        this.controller = controller;
        this.listener = controller.listener;
    }

    @Override
    public final void run() {
        listener.onReady();
    }
}
