/*
 * Connection listener for one ResponseCommand. Once the link is ready it queues the command on the
 * owning BleManager's controller, and on failure it passes the error code to the command's
 * notifyProgress.
 */
package com.dalrerel.sdk;

import com.dalrerel.ble.BleLightController;
import com.dalrerel.ble.command.ResponseCommand;

 final class BleConnectCallback implements BleLightController.ConnectionListener {
     final BleManager owner;
     final ResponseCommand callback;

     BleConnectCallback(BleManager owner,ResponseCommand callback) {
            this.owner = owner ;
            this.callback = callback ;
      }

    @Override public final void onReady() {
        // If the owner has no controller at that point, the command is dropped without any report.
        if (owner.bleController!= null) {
            owner.bleController.enqueue(callback);
        }
    }

    @Override public final boolean onError(int error) {
        if (callback != null) {
            callback.notifyProgress(error);
        }
        return false;
    }
}
