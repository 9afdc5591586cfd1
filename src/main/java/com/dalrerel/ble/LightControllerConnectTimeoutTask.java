/*
 * Runs when the controller's 5000 ms connect timeout expires and reports error code 4, which
 * reaches the listener only if no earlier report cleared it.
 */
package com.dalrerel.ble;

import android.util.Log;

final class LightControllerConnectTimeoutTask implements Runnable {
    final BleLightController controller;

    LightControllerConnectTimeoutTask(BleLightController controller) {
        this.controller = controller;
    }

    @Override public final void run() {
        Log.e(BleLightController.TAG, "mConnectTimeout");
        controller.onConnectionError(4);
    }
}
