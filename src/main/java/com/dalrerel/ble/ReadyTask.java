/*
 * Forces the light controller back to WAITING and starts the next queued command; scheduleReady
 * posts it 3000 ms after its latest call.
 */
package com.dalrerel.ble;

final class ReadyTask implements Runnable {
    final BleLightController controller;

    ReadyTask(BleLightController controller) {
        this.controller = controller;
    }

    @Override public final void run() {
        controller.state = BleLightController.ControllerState.WAITING;
        controller.executeNext();
    }
}
