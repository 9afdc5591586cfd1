/*
 * Runs 3000 ms after startTimeoutTimer unless stopped; it logs the time since the request began
 * and fails the current command with error code 4.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.util.BleLog;

final class RequestTimeoutTask implements Runnable {
    final BleLightController controller;

    RequestTimeoutTask(BleLightController controller) {
        this.controller = controller;
    }

    @Override public final void run() {
        BleLog.d(BleLightController.TAG, "time out :" + (System.currentTimeMillis() - controller.lastRequestTime));
        controller.handleRequestError(4);
    }
}
