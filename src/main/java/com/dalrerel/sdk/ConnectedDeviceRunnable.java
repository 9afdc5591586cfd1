/*
 * When run, calls onSyncDone on the manager's listener if one is set, then connectAndSync for the
 * captured device. The listener is read at run time, not when the runnable was built.
 */
package com.dalrerel.sdk;

import android.bluetooth.BluetoothDevice;

final class ConnectedDeviceRunnable implements Runnable {
    
    final BluetoothSyncManager.ScanCallback controller;
    final BluetoothDevice device;

    ConnectedDeviceRunnable(BluetoothSyncManager.ScanCallback controller, BluetoothDevice device) {
        this.controller = controller;
        this.device = device;
    }

    @Override
    public final void run() {
        if (controller.manager.listener != null) {
            controller.manager.listener.onSyncDone();
        }
        controller.manager.connectAndSync(device, controller.manager.listener);
    }
}
