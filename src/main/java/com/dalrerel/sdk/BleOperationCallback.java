/*
 * Connection listener for one BaseCommand. Once the link is ready it queues the command on the
 * owning BleManager's controller, and it reports connection errors to the command through
 * notifyProgress.
 */
package com.dalrerel.sdk;

import com.dalrerel.ble.BleLightController;
import com.dalrerel.ble.command.BaseCommand;

 final  class BleOperationCallback implements BleLightController.ConnectionListener {
     final BleManager owner;
     final BaseCommand connection ;
     BleOperationCallback(BleManager owner, BaseCommand connection) {
          this.owner = owner ;
          this.connection = connection ;
      }

 @Override public final void onReady() {
        if (owner.bleController!= null) {
            owner.bleController.enqueue(connection);
        }
    }

    @Override public final boolean onError(int error) {
        // With a null command, an error is ignored.
        if (connection != null) {
            connection.notifyProgress(error);
        }
        return false;
    }
}
