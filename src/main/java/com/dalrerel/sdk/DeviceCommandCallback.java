/*
 * A SyncAction that, when executed, sends the command code fixed at 6 in the constructor through
 * the controller's gatt.
 */
package com.dalrerel.sdk;

public final class DeviceCommandCallback implements BluetoothSyncManager.SyncAction {
    
    final BluetoothSyncManager controller;
    final int code;

    public DeviceCommandCallback(BluetoothSyncManager controller) {
        this.controller = controller;
        this.code = 6;
    }

    @Override
    public final void execute() {
        controller.gatt.sendCommand(code);
    }
}
