/*
 * Owns at most one BleLightController and serializes all access to it through synchronized
 * methods. A command goes straight into the controller's queue when a controller exists; otherwise
 * a connection starts with a callback that holds the command. disconnect drops the controller, so
 * the next command reconnects.
 */
package com.dalrerel.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.dalrerel.ble.BleLightController;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.ble.util.BleLog;

public final class BleManager {

    private Context context;
    public BleLightController bleController;

    public BleManager(Context context) {
        this.context = context;
    }

    public final synchronized void connectDevice(String userId, BleLightController.ConnectionListener listener) {
        // A null or empty userId returns without connecting, leaving bleController as it was.
        if (userId != null && !(TextUtils.isEmpty(userId))) {
            com.litesuits.android.b.a_2.c("BLEManager", "start new Instance");
            bleController = BleLightController.connect(context, userId, listener);
            com.litesuits.android.b.a_2.c("BLEManager", "end new Instance");
        }
    }

    public final synchronized void enableNotify(String userId, BaseCommand baseCommand) {

        // With no controller, the command is not enqueued here; it is held only by the callback
        // passed to connectDevice.
        if (bleController == null) {
            connectDevice(userId, new BleOperationCallback(this, baseCommand));
        } else {
            bleController.enqueue(baseCommand);
        }
    }

    public final synchronized void read(String userId, ResponseCommand command) {
        com.litesuits.android.b.a_2.c("BLEManager", "bleRead mBleControler = " + bleController);
        if (bleController == null) {
            connectDevice(userId, new BleConnectCallback(this, command));
        } else {
            bleController.enqueue(command);
        }
    }

    public final synchronized void disconnect() {
        BleLog.log("BLEManager", "closeBleConnect ");
        if (bleController != null) {
            bleController.disconnect();
            bleController = null;
        }
    }
}
